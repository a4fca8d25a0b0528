/*
 * Tests the saved-pictures screen. PNG files written into the "Pencil Caricature" folder on
 * external storage appear in its grid newest first, and the grid is empty when none have been
 * saved.
 */
package start;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;

import laz.ccartooncaricature.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Photos;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {

    /**
     * Writes a 40x50 test photo as PNG and sets its modified time, so each test controls both the
     * file name and the timestamp.
     */
    private static File save(String name, long time) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Pencil Caricature");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Photos.photo(40, 50).compress(Bitmap.CompressFormat.PNG, 90, out);
        }
        file.setLastModified(time);
        return file;
    }

    private static GridView grid() {
        return (GridView) Robolectric.buildActivity(MyCreationActivity.class).setup().get()
                .findViewById(R.id.creation_grid);
    }

    @Test
    public void showsSavedPicturesNewestFirst() throws Exception {
        // Both the names and the timestamps put this file five seconds before the next one, so the
        // expected order holds whether the screen sorts by name or by modification time.
        File older = save("2026_01_01_10_00_00.png", 1_000_000_000_000L);
        File newer = save("2026_01_01_10_00_05.png", 1_000_000_005_000L);
        GridView grid = grid();
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(newer, grid.getAdapter().getItem(0));
        assertEquals(older, grid.getAdapter().getItem(1));
    }

    @Test
    public void showsEmptyGridWhenNothingSaved() {
        assertEquals(0, grid().getAdapter().getCount());
    }
}
