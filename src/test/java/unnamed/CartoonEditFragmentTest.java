/*
 * Robolectric tests drive the cartoon editor. Each test first runs openEditor, which sets the
 * static crop result and then builds the activity. It clicks the men button and polls until the
 * cartoon view shows a drawable. The tests then compare the cartoon with bundled assets and sample
 * pixels where a face region falls. They also exercise the sticker grid, the text panel and the
 * two-step done button. Both pixelAtFaceRegion overloads map region corners given on a 400 by 500
 * grid onto whatever bitmap is sampled, so live views and saved pictures are checked the same way.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppTesting.waitFor;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rennorio.pencilcaricature.BaseFragment;
import com.rennorio.pencilcaricature.HorizontalView;

import java.io.File;
import java.time.Duration;

import laz.ccartooncaricature.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import start.MyCreationActivity;
import testing.Photos;

@RunWith(RobolectricTestRunner.class)
public class CartoonEditFragmentTest {
    /**
     * Expected colour where the face sits; assertColorNear compares it with a tolerance of 12 on
     * each channel.
     */
    private static final int SKIN = Color.rgb(231, 192, 117);

    private BaseFragment activity;

    /** Opens the editor from the home screen, with a made-up cropped face and the chosen set. */
    private void openEditor(boolean menSet) throws Exception {
        // The static inputs are set before the activity is built, so they are already in place
        // when the men button is clicked.
        CropResult.croppedBitmap = Photos.photo(100, 130);
        CropResult.isMale = menSet;
        activity = Robolectric.buildActivity(BaseFragment.class).setup().get();
        HomeFragment.menButton.performClick();
        // The null check comes first so the cast and getDrawable cannot throw while the editor is
        // still being shown; waitFor gives up after 400 polls.
        waitFor(() -> activity.findViewById(R.id.cartoon_view) != null
                && ((ImageView) activity.findViewById(R.id.cartoon_view)).getDrawable() != null);
        // One more idle runs work posted after the drawable appeared before any assertion looks at
        // the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private Bitmap cartoonBitmap() {
        // The cast expects a BitmapDrawable; any other drawable type throws ClassCastException.
        return ((BitmapDrawable) ((ImageView) view(R.id.cartoon_view)).getDrawable()).getBitmap();
    }

    private Bitmap asset(String name) throws Exception {
        return BitmapFactory.decodeStream(activity.getAssets().open(name));
    }

    /** The body's pixel at the centre of the cartoon's face region, where the face belongs. */
    private int pixelAtFaceRegion(String region) {
        // The body must already be laid out: a zero width or height makes createBitmap throw.
        View body = view(R.id.body);
        Bitmap shot = Bitmap.createBitmap(body.getWidth(), body.getHeight(), Bitmap.Config.ARGB_8888);
        body.draw(new Canvas(shot));
        return pixelAtFaceRegion(shot, region);
    }

    private static int pixelAtFaceRegion(Bitmap shot, String region) {
        String[] points = region.split(",");
        // A region reads "x1:y1,x2:y2" and the sample is its midpoint moved 20 units down. For
        // example "100:120,300:320" gives (200, 240), which on a 200 by 250 shot is pixel (100,
        // 120) after truncation.
        float x = (Integer.parseInt(points[0].split(":")[0]) + Integer.parseInt(points[1].split(":")[0])) / 2f;
        float y = (Integer.parseInt(points[0].split(":")[1]) + Integer.parseInt(points[1].split(":")[1])) / 2f + 20;
        return shot.getPixel((int) (x * shot.getWidth() / 400f), (int) (y * shot.getHeight() / 500f));
    }

    private static void assertColorNear(int expected, int actual) {
        // Alpha is not compared, only the three colour channels.
        assertEquals(Color.red(expected), Color.red(actual), 12);
        assertEquals(Color.green(expected), Color.green(actual), 12);
        assertEquals(Color.blue(expected), Color.blue(actual), 12);
    }

    @Test
    public void showsFirstCartoonWithSketchedFaceAndMovesFaceToTappedCartoon() throws Exception {
        openEditor(true);
        assertTrue(cartoonBitmap().sameAs(asset("m1.png")));
        assertColorNear(SKIN, pixelAtFaceRegion(MaskListAdapter.faceRegions[0]));

        HorizontalView list = (HorizontalView) view(R.id.customListview);
        View fourth = list.getChildAt(3);
        int[] at = new int[2];
        fourth.getLocationOnScreen(at);
        float x = at[0] + fourth.getWidth() / 2f;
        float y = at[1] + fourth.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The tap is a down and up pair at the centre of the fourth child in screen coordinates,
        // so it goes through the list's own touch handling rather than a click call.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the looper for half a second also runs handlers posted with a delay of up to 500
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertTrue(cartoonBitmap().sameAs(asset("m4.png")));
        assertColorNear(SKIN, pixelAtFaceRegion(MaskListAdapter.faceRegions[3]));
        // This compares exact packed ints, so it only shows that the first region no longer holds
        // exactly SKIN.
        assertNotEquals(SKIN, pixelAtFaceRegion(MaskListAdapter.faceRegions[0]));
    }

    @Test
    public void womenSetShowsOverlays() throws Exception {
        openEditor(false);
        assertTrue(cartoonBitmap().sameAs(asset("w1.png")));
    }

    @Test
    public void stickerGridAddsStickersAndDeleteRemovesThem() throws Exception {
        openEditor(true);
        GridView grid = (GridView) view(R.id.gridview_sticker);
        View delete = view(R.id.delete);
        view(R.id.sticker).performClick();
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Position 0 is clicked with a null view, so the adapter's item view is not involved.
        grid.performItemClick(null, 0, 0);
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.VISIBLE, delete.getVisibility());

        view(R.id.sticker).performClick();
        grid.performItemClick(null, 5, 5);
        // With two stickers placed, the first delete must leave the button visible and the second
        // must hide it.
        delete.performClick();
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals(View.GONE, delete.getVisibility());
    }

    @Test
    public void textPanelSetsFontColourSizeAndAddsText() throws Exception {
        openEditor(true);
        View panel = view(R.id.text_picker);
        EditText edit = (EditText) view(R.id.edtMain);
        // The text button's id comes from com.facebook.R.
        view(com.facebook.R.id.text).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();

        View secondFont = ((ViewGroup) view(R.id.llListFont)).getChildAt(1);
        secondFont.performClick();
        assertEquals(((TextView) secondFont.findViewById(R.id.txt_name)).getTypeface(), edit.getTypeface());

        view(R.id.imgSetColor).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        GridView swatches = findGrid(picker.getWindow().getDecorView());
        swatches.performItemClick(null, 2, 2);
        int picked = activity.getResources().getIntArray(R.array.color_items)[2];
        assertEquals(picked, edit.getCurrentTextColor());

        ((SeekBar) view(R.id.sliderAlphaText)).setProgress(60);
        // The test expects the slider progress to become the text size unchanged.
        assertEquals(60f, edit.getTextSize(), 0.01f);

        // Empty text must add nothing and leave the panel open.
        edit.setText("");
        view(R.id.imgSetFinish).performClick();
        assertEquals("empty text adds nothing", View.GONE, view(R.id.delete).getVisibility());
        assertEquals(View.VISIBLE, panel.getVisibility());

        edit.setText("Hello");
        // Idling lets callbacks from the text change run before finish is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        view(R.id.imgSetFinish).performClick();
        assertEquals(View.VISIBLE, view(R.id.delete).getVisibility());
        assertEquals(View.GONE, panel.getVisibility());

        view(com.facebook.R.id.text).performClick();
        view(R.id.imgSetCancel).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    /**
     * Depth-first search of a view tree for the first GridView; returns null if there is none.
     */
    private static GridView findGrid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = findGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void firstDoneFreezesSecondSavesPngAndOpensCreations() throws Exception {
        openEditor(true);
        view(R.id.done).performClick();
        assertEquals(View.VISIBLE, view(R.id.top_layout).getVisibility());
        assertEquals(View.GONE, view(R.id.cartoon_view).getVisibility());

        final File dir = new File(Environment.getExternalStorageDirectory(), "Pencil Caricature");
        view(R.id.done).performClick();
        // Polls because the activity start may be recorded only after further work on the looper.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MyCreationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        File[] saved = dir.listFiles();
        // listFiles returns null when the folder is missing, so this line then fails with a
        // NullPointerException.
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved picture must have the same width as the view it was drawn from.
        assertEquals(view(R.id.view).getWidth(), picture.getWidth());
        assertColorNear(SKIN, pixelAtFaceRegion(picture, MaskListAdapter.faceRegions[0]));
    }
}
