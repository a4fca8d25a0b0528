/*
 * Runs the editor host activity BaseFragment under Robolectric and checks its flows end to end.
 * Home-screen touches open the import dialog, and camera, gallery, share and open intents load a
 * photo into the crop screen at the expected size. Crop gestures move, scale and turn the photo,
 * and back navigates out. FakeMedia answers the app's MediaStore queries, and results are read
 * from the static fields of CropResult, which setUp clears before each test.
 */
package com.rennorio.pencilcaricature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppTesting.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import laz.ccartooncaricature.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import start.Splash1;
import testing.Photos;
import unnamed.CartoonEditFragment;
import unnamed.CropFragment;
import unnamed.CropResult;
import unnamed.HomeFragment;

/**
 * Robolectric runs the Android framework on the JVM, so activities, dialogs and content providers
 * work without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /**
     * The device's media provider: the picked image's DATA column names a file (no row without
     * one), and a scanned file (Android hands the camera's file:// output to it for apps
     * targeting SDK 23) keeps its URI.
     */
    public static class FakeMedia extends ContentProvider {
        /**
         * This field is static and shared by every test: it is the row the next query returns, or
         * no row when null. setUp does not clear it.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets the DATA column, whatever its URI, projection or selection.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            if (path != null) {
                cursor.addRow(new Object[] {path});
            }
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return scanned;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private BaseFragment activity;
    private ActivityController<BaseFragment> controller;

    @Before
    public void setUp() {
        // The crop results are static, so values left by an earlier test could otherwise satisfy
        // this test's checks.
        CropResult.resultBitmap = null;
        CropResult.croppedBitmap = null;
        // Registers FakeMedia under the MediaStore authority, so the app's media queries and calls
        // reach it.
        Robolectric.setupContentProvider(FakeMedia.class, MediaStore.AUTHORITY);
        // setup() takes the activity through create, start and resume, so the home screen is
        // showing when a test begins.
        controller = Robolectric.buildActivity(BaseFragment.class).setup();
        activity = controller.get();
    }

    private Fragment shown() {
        // The fragment currently in the container tells which screen is on.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void touchHome(float y) {
        // A single ACTION_DOWN at x = 50 and the given y, with down and event times of 0, is
        // enough for the home screen to react.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, y, 0);
        HomeFragment.mainScreen.dispatchTouchEvent(down);
    }

    private Intent pickFromImportDialog(int buttonId) {
        // Clicks the given button of the latest dialog and takes the intent it started for a
        // result. The shadow removes that intent from its queue, so each call sees the next one.
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void touchingUpperOrLowerHalfPicksSetAndOpensImportDialog() {
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // y = 10 lies in the upper half, which selects the male set.
        touchHome(10);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertTrue(CropResult.isMale);

        touchHome(height - 10);
        // A touch while the dialog is showing must not open a second dialog.
        assertEquals(first, ShadowDialog.getLatestDialog());

        first.cancel();
        // Idling the main looper runs the messages the cancel posted before the next touch
        // arrives.
        shadowOf(Looper.getMainLooper()).idle();
        touchHome(height - 10);
        assertNotEquals(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(CropResult.isMale);
    }

    @Test
    public void cameraPhotoIsDecodedSmallerIntoCropScreen() throws Exception {
        touchHome(10);
        Intent capture = pickFromImportDialog(R.id.mCamera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes to the file named by EXTRA_OUTPUT and returns no data, so the test
        // writes the photo there itself.
        Photos.writeJpeg(new File(output.getPath()), 2400, 1800);

        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        waitFor(() -> shown() instanceof CropFragment);
        // The 2400 x 1800 photo comes out halved on each side, at 1200 x 900.
        assertEquals(1200, CropResult.resultBitmap.getWidth());
        assertEquals(900, CropResult.resultBitmap.getHeight());
    }

    @Test
    public void cameraResultAfterRecreationOpensCropOverTheOneHomeScreen() throws Exception {
        touchHome(10);
        Intent capture = pickFromImportDialog(R.id.mCamera);
        Photos.writeJpeg(new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 800, 600);

        // recreate destroys the activity and builds a new one from saved state, so the photo path
        // must survive it and the home screen must not be added twice.
        activity = controller.recreate().get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        // Called directly, with request code 0 and no data, as the new instance receives the
        // camera's result; the 800 x 600 photo keeps its full width.
        activity.onActivityResult(0, Activity.RESULT_OK, null);
        waitFor(() -> shown() instanceof CropFragment);
        assertEquals(800, CropResult.resultBitmap.getWidth());
    }

    @Test
    public void unreadablePicturesLeaveTheHomeScreenUsable() throws Exception {
        // Background work runs at once, so a failure surfaces here as it would end the app.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File notes = new File(activity.getCacheDir(), "notes.jpg");
        // Text bytes under a .jpg name give a file that exists but cannot be decoded as a picture.
        java.nio.file.Files.write(notes.toPath(), "no picture".getBytes());

        // The gallery row for the next pick points at that file.
        FakeMedia.path = notes.getPath();
        touchHome(10);
        Dialog first = ShadowDialog.getLatestDialog();
        shadowOf(activity).receiveResult(pickFromImportDialog(R.id.mGallery), Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
        assertTrue(shown() instanceof HomeFragment);
        touchHome(10);
        // A new dialog after the failed load shows that the home screen's state was reset.
        assertNotEquals(first, ShadowDialog.getLatestDialog());

        // With no path, the provider returns an empty cursor, so the second share names a row that
        // does not exist.
        FakeMedia.path = null;
        Uri noRow = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "8");
        for (Intent share : new Intent[] {sendIntent(notes),
                new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, noRow)}) {
            activity = Robolectric.buildActivity(BaseFragment.class, share).setup().get();
            // The positive button of the category dialog picks the male set and starts the load.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shown() instanceof HomeFragment);
        }
    }

    @Test
    public void galleryPickLoadsMediaStorePathIntoCropScreen() throws Exception {
        File picked = Photos.writeJpeg(new File(
                activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "picked.jpg"), 640, 480);
        // The gallery row names this file, and its 640 width is expected unchanged in the crop
        // result.
        FakeMedia.path = picked.getPath();

        touchHome(10);
        Intent pick = pickFromImportDialog(R.id.mGallery);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setDataAndType(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7"),
                        "image/jpeg"));
        waitFor(() -> shown() instanceof CropFragment);
        assertEquals(640, CropResult.resultBitmap.getWidth());
    }

    @Test
    public void cancelledPickLetsNextTouchOpenDialog() {
        touchHome(10);
        Intent capture = pickFromImportDialog(R.id.mCamera);
        Dialog first = ShadowDialog.getLatestDialog();
        // A cancelled camera result must still let the next touch open a fresh dialog.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
        touchHome(10);
        assertNotEquals(first, ShadowDialog.getLatestDialog());
    }

    private static Intent sendIntent(File photo) {
        return new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo));
    }

    /** Starts the editor host with a share or open intent and picks a category. */
    private void open(Intent intent, int which) throws Exception {
        controller = Robolectric.buildActivity(BaseFragment.class, intent).setup();
        activity = controller.get();
        // which is the category dialog's button: positive sets isMale and negative clears it, as
        // the tests below check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        waitFor(() -> shown() instanceof CropFragment);
    }

    @Test
    public void sharedImageIsFittedTurnedByExifAndOpensWithChosenSet() throws Exception {
        File photo = Photos.writeJpeg(new File(activity.getCacheDir(), "shared.jpg"), 1600, 1200);
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        // ORIENTATION_ROTATE_90 tells the loader to turn the picture a quarter turn, so it becomes
        // 1200 wide and 1600 tall.
        exif.saveAttributes();

        open(sendIntent(photo), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(CropResult.isMale);
        // Fitted to a height of 612: 612 / 1600 = 0.3825, and 1200 x 0.3825 = 459.
        assertEquals(459, CropResult.resultBitmap.getWidth());
        assertEquals(612, CropResult.resultBitmap.getHeight());
    }

    @Test
    public void openedImageWithinBoundsKeepsItsSize() throws Exception {
        File photo = Photos.writeJpeg(new File(activity.getCacheDir(), "small.jpg"), 300, 400);
        open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(photo)), DialogInterface.BUTTON_POSITIVE);
        assertTrue(CropResult.isMale);
        // A 300 x 400 photo fits within the bounds and is not scaled.
        assertEquals(300, CropResult.resultBitmap.getWidth());
        assertEquals(400, CropResult.resultBitmap.getHeight());
    }

    @Test
    public void imageSharedOnCropScreenShowsPencilPreview() throws Exception {
        File photo = Photos.writeJpeg(new File(activity.getCacheDir(), "first.jpg"), 612, 816);
        open(sendIntent(photo), DialogInterface.BUTTON_POSITIVE);
        ImageView photoView = activity.findViewById(R.id.cp_img);
        final Drawable before = photoView.getDrawable();

        // A new share arrives while the crop screen is on; setIntent followed by pause and resume
        // makes the activity read it again.
        activity.setIntent(sendIntent(photo));
        controller.pause().resume();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> photoView.getDrawable() != before);

        Bitmap sketch = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
        // (306, 408) is the centre of the 612 x 816 photo.
        assertEquals("a flat area turns white", Color.WHITE, sketch.getPixel(306, 408));
        // x = 456 is 3 px left of 459, three quarters of the way across; a red channel below 120
        // counts as dark.
        assertTrue("an edge turns dark", Color.red(sketch.getPixel(306 + 153 - 3, 408)) < 120);

        File strip = Photos.writeJpeg(new File(activity.getCacheDir(), "strip.jpg"), 600, 20);
        activity.setIntent(sendIntent(strip));
        controller.pause().resume();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A 600 x 20 strip must still be shown, at its own height of 20.
        waitFor(() -> ((BitmapDrawable) photoView.getDrawable()).getBitmap().getHeight() == 20);
    }

    private static void touch(View view, int action, float[]... points) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow the order of the points, so index and id match in every event.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now. There are no meta keys or buttons, precision is 1
        // on both axes, and device, edge flags, source and flags are 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, points.length, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static Matrix matrixOf(ImageView view) {
        // A copy, so that a value taken before a gesture is not changed by the view afterwards.
        return new Matrix(view.getImageMatrix());
    }

    @Test
    public void gesturesMoveThePhotoAndDoneCropsTheFace() throws Exception {
        File photo = Photos.writeJpeg(new File(activity.getCacheDir(), "face.jpg"), 612, 816);
        open(sendIntent(photo), DialogInterface.BUTTON_POSITIVE);
        ImageView photoView = activity.findViewById(R.id.cp_img);
        // ACTION_POINTER_DOWN with pointer index 1 in the index bits: 5 | 1 << 8 = 0x105.
        int pointerDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int pointerUp = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

        float[] scaleRotation = new float[9];
        touch(photoView, MotionEvent.ACTION_DOWN, new float[] {20, 200});
        touch(photoView, pointerDown, new float[] {20, 200}, new float[] {220, 200});
        touch(photoView, MotionEvent.ACTION_MOVE, new float[] {20, 200}, new float[] {260, 200});
        // The fingers spread from 200 px apart to 240 and then 280, a span ratio of 1.4 overall.
        touch(photoView, MotionEvent.ACTION_MOVE, new float[] {20, 200}, new float[] {300, 200});
        Matrix pinched = matrixOf(photoView);
        pinched.getValues(scaleRotation);
        assertTrue("pinch enlarges", scaleRotation[Matrix.MSCALE_X] > 0.8f);

        // The second finger moves down 60 px, so the line turns from 0 to about 12 degrees
        // (atan(60 / 280)), which is clockwise with y pointing down. MSKEW_Y holds the sine of
        // that angle times the scale.
        touch(photoView, MotionEvent.ACTION_MOVE, new float[] {20, 200}, new float[] {300, 260});
        matrixOf(photoView).getValues(scaleRotation);
        assertTrue("turning the fingers clockwise turns the photo clockwise",
                scaleRotation[Matrix.MSKEW_Y] > 0.1f);
        float[] centre = {306, 408};
        matrixOf(photoView).mapPoints(centre);
        // The expected centre is (244.8, 326.4), the point the pinch and turn must leave fixed.
        assertEquals("the photo turns about its centre", 306 * 0.8f, centre[0], 0.5f);
        assertEquals(408 * 0.8f, centre[1], 0.5f);
        touch(photoView, pointerUp, new float[] {20, 200}, new float[] {300, 260});
        touch(photoView, MotionEvent.ACTION_UP, new float[] {20, 200});

        float[] before = new float[9];
        float[] after = new float[9];
        matrixOf(photoView).getValues(before);
        touch(photoView, MotionEvent.ACTION_DOWN, new float[] {100, 100});
        touch(photoView, MotionEvent.ACTION_MOVE, new float[] {130, 140});
        matrixOf(photoView).getValues(after);
        // A one-finger drag from (100, 100) to (130, 140) must shift the translation by exactly 30
        // and 40.
        assertEquals(30, after[Matrix.MTRANS_X] - before[Matrix.MTRANS_X], 0.5f);
        assertEquals(40, after[Matrix.MTRANS_Y] - before[Matrix.MTRANS_Y], 0.5f);
        touch(photoView, MotionEvent.ACTION_UP, new float[] {130, 140});

        activity.findViewById(R.id.crop_done).performClick();
        waitFor(() -> shown() instanceof CartoonEditFragment);
        Bitmap face = CropResult.croppedBitmap;
        assertNotNull(face);
        assertEquals(200, face.getWidth());
        // The face comes out 200 x 260, with (100, 130) at its centre.
        assertEquals(260, face.getHeight());
        assertEquals("outside the oval is transparent", 0, Color.alpha(face.getPixel(0, 0)));
        assertEquals("inside the oval is the photo", 255, Color.alpha(face.getPixel(100, 130)));
    }

    @Test
    public void cropThatEndsAfterLeavingShowsTheEditor() throws Exception {
        File photo = Photos.writeJpeg(new File(activity.getCacheDir(), "left.jpg"), 612, 816);
        open(sendIntent(photo), DialogInterface.BUTTON_POSITIVE);
        // Once stopped, the activity has saved its state, yet the done click must still switch to
        // the editor.
        controller.pause().stop();
        activity.findViewById(R.id.crop_done).performClick();
        waitFor(() -> shown() instanceof CartoonEditFragment);
        controller.start().resume();
        // After the restart, the editor's cartoon view must be in the layout.
        assertNotNull(activity.findViewById(R.id.cartoon_view));
    }

    @Test
    public void backGoesToSplashFromHomeAndHomeFromOtherScreens() throws Exception {
        activity.onBackPressed();
        // Back on the home screen leaves for Splash1.
        assertEquals(Splash1.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        File photo = Photos.writeJpeg(new File(activity.getCacheDir(), "back.jpg"), 300, 400);
        open(sendIntent(photo), DialogInterface.BUTTON_POSITIVE);
        activity.onBackPressed();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseFragment.class.getName(), home.getComponent().getClassName());
        // From any other screen, back restarts this activity with CLEAR_TOP, returning to the home
        // screen.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
