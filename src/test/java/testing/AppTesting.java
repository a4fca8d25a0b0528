package testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.RuntimeEnvironment;

/** Shared test plumbing: the feed stand-in served in the JVM, waiting, and going offline. */
public final class AppTesting {
    private static HttpServer feedServer;

    private AppTesting() {
    }

    /** Serves stubs/feed on port 8642, where AdConfig.jsonUrl points, unless a server is already there. */
    public static synchronized void startFeed() throws Exception {
        if (feedServer != null) {
            return;
        }
        final File root = new File(System.getProperty("feed.dir", "stubs/feed"));
        try {
            feedServer = HttpServer.create(new InetSocketAddress("localhost", 8642), 0);
        } catch (BindException alreadyServed) {
            return;
        }
        feedServer.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath());
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        feedServer.start();
    }

    /** Runs the main looper until the condition holds, while background tasks finish. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("condition not met in time");
    }

    /** Lets the background tasks of a test (feed, icons) finish before the next test starts. */
    public static void finishBackgroundTasks() throws Exception {
        final ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
    }

    public static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }
}
