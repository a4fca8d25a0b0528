/*
 * Downloads a document with HttpURLConnection, reads the whole body into memory and parses it as a
 * JSON object, turning every failure into null.
 */
package unnamed;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a JSON document over HTTP.
 */
public class JsonFetcher {

    /**
     * Returns the document at url, or null when the fetch or the parse fails.
     */
    public JSONObject fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Both timeouts are 10000 ms, so a stalled connect or read gives up after 10 s and the
            // method returns null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8 and must be a JSON object; a top-level array fails to
            // parse here and yields null.
            return new JSONObject(body.toString("UTF-8"));
        } catch (Exception e) {
            // On Android this also catches the network-on-main-thread error, so fetch must run off
            // the main thread to return a result.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
