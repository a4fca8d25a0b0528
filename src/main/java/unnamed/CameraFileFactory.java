package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Makes the file that the camera writes its photo into.
 */
public class CameraFileFactory {

    /**
     * A new empty .jpg file, named by the time, in the external pictures folder.
     */
    public static File create() throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File file = new File(dir, "IMG_" + stamp + ".jpg");
        file.createNewFile();
        return file;
    }
}
