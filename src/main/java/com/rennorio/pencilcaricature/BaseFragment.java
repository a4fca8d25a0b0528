/*
 * Hosts a fragment container that starts on a HomeFragment and turns a photo into a bitmap for a
 * CropFragment, passing it through the static fields of CropResult. Camera captures (request 0)
 * and gallery picks (request 1234) come back in onActivityResult and are decoded on the main
 * thread by loadImage. Photos shared or opened from other apps arrive as the launch intent,
 * handled once in onResume. They go through a male/female dialog, then BitmapLoadTask decodes them
 * off the main thread to fit 612x816 and applies the EXIF rotation. Comparing the container's
 * current fragment with homeFragment decides whether a new CropFragment is pushed or the existing
 * one receives the bitmap.
 */
package com.rennorio.pencilcaricature;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import laz.ccartooncaricature.R;

import start.Splash1;

import unnamed.CameraFileFactory;
import unnamed.CropFragment;
import unnamed.CropResult;
import unnamed.HomeFragment;
import unnamed.SampleSizeCalculator;

public class BaseFragment extends FragmentActivity {

    /**
     * Freed by openGallery before a new pick, if it holds a bitmap that is not yet recycled.
     */
    private Bitmap previousBitmap;
    /**
     * Absolute path of the file handed to the camera as EXTRA_OUTPUT; it is written to the saved
     * state, so a result delivered after the activity is recreated can still be loaded.
     */
    private String cameraImagePath;
    /**
     * Display size in pixels, read in onCreate; loadImage checks it for exactly 320x480 to choose
     * a smaller decode target.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Kept in a field so the button listeners can dismiss the dialog they belong to.
     */
    private Dialog importDialog;
    /**
     * Size of the bitmap that loadImage last decoded.
     */
    private int bitmapHeight;
    private int bitmapWidth;
    /**
     * The camera path that onActivityResult passes to loadImage.
     */
    private String pendingPath;
    /**
     * The CropFragment last pushed; onBitmapLoaded hands later bitmaps to it once home is no
     * longer showing.
     */
    private CropFragment resultFragment;
    /**
     * The fragment added with tag "home". Fragment.equals compares identity, so the checks against
     * it tell whether this exact instance fills the container.
     */
    HomeFragment homeFragment;

    static boolean enabled = true;
    /**
     * Last bitmap delivered by BitmapLoadTask, the same object stored in CropResult.resultBitmap.
     */
    Bitmap currentBitmap;
    /**
     * Set by the category dialog's buttons before the load task starts, and copied to
     * CropResult.isMale when the bitmap arrives.
     */
    boolean isMale;

    static {
        // Loads the native effects library
        new Effects();
    }


        /**
         * Finds the sample factor that brings the longer side near scaleFactor. For example,
         * bounds of 4000x3000 with 1000 give round(4.0) = 4, and 3000x4500 gives round(4.5) = 5.
         * Only outWidth and outHeight are read, so a bounds-only decode must come first. A longer
         * side under half of scaleFactor rounds to 0, which BitmapFactory treats like 1.
         */
        private int calculateSampleSize(BitmapFactory.Options options, final int scaleFactor) {
            // Raw height and width of image
            final int height = options.outHeight;
            final int width = options.outWidth;
            int inSampleSize = 1;

            // The longer side decides; a square image takes the width branch.
            if (width >= height) {
                inSampleSize = Math.round((float) width / scaleFactor);
            } else {
                inSampleSize = Math.round((float) height / scaleFactor);
            }
            return inSampleSize;
        }

        /**
         * Reads the file path of the picked URI as resolveFilePath does, whether or not the intent
         * carries a MIME type; without a row or a DATA column the path is empty.
         */
        private String getImagePathFromIntent(Intent data) {
            String selectedImagePath = resolveFilePath(data.getData().toString());
            return selectedImagePath == null ? "" : selectedImagePath;
        }

        /**
         * Uses the DATA column of the first row. When the resolver returns no cursor, as for a
         * file URI, the URI's own path is used; without a row or a DATA column it is null.
         */
        private String resolveFilePath(String path){

            final Uri imageUri = Uri.parse(path);
            String filePath = null;
            Cursor cur;
            final String[] img_data = { MediaStore.Images.Media.DATA };
            cur = getContentResolver().query(imageUri, null, null, null, null);
            if (cur == null) {
                filePath = imageUri.getPath();
            } else {
                int column = cur.getColumnIndex(img_data[0]);
                if (cur.moveToFirst() && column != -1) {
                    filePath = cur.getString(column);
                }
                cur.close();
            }
            return filePath;
        }

        /**
         * A share (ACTION_SEND with an EXTRA_STREAM URI) and a view request (ACTION_VIEW with
         * data) both end in the category dialog, which starts the background load. Any other
         * action, or a share without a stream, does nothing.
         */
        private void handleIncomingIntent(Intent intent) {

            String action = intent.getAction();
            if (action != null) {
                if (Intent.ACTION_SEND.equals(action)) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        if (extras.containsKey(Intent.EXTRA_STREAM)) {
                            Uri streamUri = (Uri) extras.get(Intent.EXTRA_STREAM);
                            showCategoryDialog(streamUri);
                        }
                    }
                } else if (Intent.ACTION_VIEW.equals(action)) {
                    Uri data = intent.getData();
                    Log.d("PENCIL_CARICATURE", "data: " + data);
                    showCategoryDialog(data);
                }
            }
        }


        /**
         * Decodes synchronously on the calling thread, in two passes. A bounds-only pass fills
         * outWidth and outHeight, then a full decode uses a factor that brings the longer side
         * near 400 on a 320x480 screen or near 1000 elsewhere. The bitmap goes to the shared
         * CropResult.resultBitmap. A CropFragment is pushed only while home is showing, and it is
         * added to the back stack so popping it returns to home.
         */
        private void loadImage(final String imagePath) {

            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, bounds);

            // Only a display reported as exactly 320 wide by 480 high matches; 480x320 takes the
            // 1000 target.
            if (screenWidth == 320 && screenHeight == 480) {
                bounds.inSampleSize = calculateSampleSize(bounds, 400);
            } else {
                bounds.inSampleSize = calculateSampleSize(bounds, 1000);
            }

            // Must be cleared, or the second decodeFile would again fill only the bounds and
            // return no bitmap.
            bounds.inJustDecodeBounds = false;

            CropResult.resultBitmap = BitmapFactory.decodeFile(imagePath, bounds);
            // A path that names no readable picture is taken like a cancel: the home screen
            // accepts the next touch.
            if (CropResult.resultBitmap == null) {
                HomeFragment.mainScreen.setTag(true);
                return;
            }
            bitmapHeight = CropResult.resultBitmap.getHeight();
            bitmapWidth = CropResult.resultBitmap.getWidth();

            // If home is not the current fragment, the new bitmap is only stored in CropResult and
            // no screen is pushed.
            if(getSupportFragmentManager().findFragmentById(R.id.fragment_container).equals( homeFragment)){
                resultFragment = new CropFragment();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.fragment_container, resultFragment).commit();
            }
        }


        /**
         * Launch the default camera.
         */
        public void launchCamera () {
            // The camera writes its photo into the file from CameraFileFactory, and
            // onActivityResult reads it back under request code 0. If creating the file or
            // starting the camera throws, only a toast is shown.
            Intent launchCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                File mediaFile = CameraFileFactory.create();
                // Stored before the camera starts, because onActivityResult reads the path from
                // this field and not from the result intent.
                cameraImagePath = mediaFile.getAbsolutePath();
                launchCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mediaFile));
                startActivityForResult(launchCamera, 0);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Unable to create file!", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Show the import dialog for camera & gallery options.
         */
        public void showImportDialog ( int id){
            // Each button starts its action and then dismisses the dialog. Dismissing does not
            // fire the cancel listener, so only Back or a touch outside re-enables the home screen
            // through its tag.
            importDialog = new Dialog(this);
            importDialog.setTitle("Import Photo From");
            importDialog.setContentView(R.layout.importpiclayout);

            Button camera = importDialog.findViewById(R.id.mCamera);
            Button gallery = importDialog.findViewById(R.id.mGallery);
            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    launchCamera();
                    importDialog.dismiss();
                }
            });

            gallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openGallery();
                    importDialog.dismiss();
                }
            });

            importDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    HomeFragment.mainScreen.setTag(true);
                }
            });
            importDialog.show();
        }

    /**
     * Show the male/female category dialog, then load the image.
     */
    public void showCategoryDialog ( final Uri uri){

        // The dialog cannot be cancelled, so the user must choose. Either button records isMale
        // and starts a new BitmapLoadTask on the URI string, which loadScaledBitmap turns back
        // into a file path.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Html.fromHtml("Category"));
        builder.setMessage(Html.fromHtml("<font color='#C0F0C0'>Choose Your Category</font>"))
                .setCancelable(false)
                .setPositiveButton("Male", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        isMale = true;
                        BitmapLoadTask bitmapLoadTask = new BitmapLoadTask(false);
                        bitmapLoadTask.execute(uri.toString());
                    }

                })
                .setNegativeButton("Female", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        isMale = false;
                        BitmapLoadTask bitmapLoadTask = new BitmapLoadTask(false);
                        bitmapLoadTask.execute(uri.toString());
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

        protected void openGallery () {
            // Frees the held bitmap's pixels before a new pick; a bitmap that is already recycled
            // is left alone.
            if (previousBitmap != null) {
                if (!previousBitmap.isRecycled()) {
                    previousBitmap.recycle();
                    previousBitmap = null;
                    System.gc();
                }
            }
            // Picks from external image storage; the result comes back with request code 1234.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 1234);
        }


        @Override
        public void onActivityResult ( int requestCode, int resultCode, Intent data){
            // A successful result makes the main screen unclickable before decoding. A cancel sets
            // the same tag that loadImage sets when a decode fails. Other result codes change
            // nothing.
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == RESULT_OK) {
                HomeFragment.mainScreen.setClickable(false);
                switch (requestCode) {
                    case 0: //Camera
                        // The photo is already in the file at cameraImagePath, which may have been
                        // restored from the saved state.
                        pendingPath = cameraImagePath;
                        loadImage(pendingPath);
                        break;
                    case 1234: // gallery
                        loadImage(getImagePathFromIntent(data));
                        break;
                }
            } else if (resultCode == RESULT_CANCELED) {
                HomeFragment.mainScreen.setTag(true);
            }
        }

        @Override
        public void onBackPressed () {
            // From home, opens the Splash1 activity. From any other screen, starts this activity
            // again with CLEAR_TOP, which closes the activities above it in the task.
            // super.onBackPressed is not called, so the fragment back stack is never popped here.
            if(getSupportFragmentManager().findFragmentById(R.id.fragment_container).equals( homeFragment)) {
                startActivity(new Intent(this, Splash1.class));
             }else{
                startActivity(new Intent(this, BaseFragment.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        }
        /**
         * Decodes in doInBackground off the main thread and delivers in onPostExecute on the main
         * thread, where onBitmapLoaded stores the bitmap and picks the screen. An AsyncTask runs
         * only once, so each dialog choice creates a new instance.
         */
        class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {

            private boolean usesCamera;

            public BitmapLoadTask( boolean usesCamera) {
                this.usesCamera = usesCamera;
            }

            /**
             * Decodes the image so that it fits within 612x816 and applies its EXIF rotation.
             */
            public Bitmap loadScaledBitmap (String filePath){

                // The argument is a URI string. A content URI becomes its DATA column path and a
                // file URI becomes its own path; if neither yields a path, the string itself is
                // tried as a file path.
                String resolvedPath = resolveFilePath(filePath);
                if(resolvedPath != null){
                    filePath = resolvedPath;
                }
                Log.e("FILE_PATH", filePath);

                Bitmap originalBitmap = null;
                Bitmap scaledBitmap = null;

                int desHeight, desWidth;
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Bounds-only pass: decodeFile returns null here and only fills outWidth and
                // outHeight.
                options.inJustDecodeBounds = true;
                originalBitmap = BitmapFactory.decodeFile(filePath, options);
                int photoHeight = options.outHeight;
                int photoWidth = options.outWidth;
                float screenRatio = (float) photoWidth / photoHeight;
                // Only images larger than 612 wide or 816 high are shrunk, and their aspect ratio
                // is kept. Narrower than 3:4 fixes the height at 816 (1000x2000 gives 408x816),
                // wider fixes the width at 612 (4000x3000 gives 612x459), and exactly 3:4 gives
                // 612x816. Smaller images keep their size.
                if(photoHeight > 816 || photoWidth > 612)
                {
                    if(screenRatio<0.75f)
                    {
                        desHeight = 816;
                        desWidth = (int)(photoWidth * (816.0f / photoHeight));
                    }
                    else if (screenRatio > 0.75f)
                    {
                        desHeight = (int)(612.0f / photoWidth * photoHeight);
                        desWidth = 612;
                    }
                    else{
                        desHeight = 816;
                        desWidth = 612;
                    }
                }else {
                    desHeight = photoHeight;
                    desWidth = photoWidth;
                }

                  /* Calculate the sampling factor to have the same ration as that
                   * of the output window
                   * */
               options.inSampleSize = new SampleSizeCalculator(BaseFragment.this).calculateSampleSize(options, desWidth, desHeight);

               // Cleared so that the next decodeFile returns pixels and not just the bounds.
               options.inJustDecodeBounds = false;
                // Decode without dithering, with a 16K temporary buffer
               options.inDither = false;
                options.inPurgeable = true;
                options.inInputShareable = true;
                options.inTempStorage = new byte[16 * 1024];


                try {
                       originalBitmap = BitmapFactory.decodeFile(filePath,options);
                } catch (Exception e){

                    e.printStackTrace();
                }

                try {
                    // Target bitmap at exactly the chosen size, 4 bytes per pixel in ARGB_8888.
                    scaledBitmap = Bitmap.createBitmap(desWidth, desHeight, Bitmap.Config.ARGB_8888);

                } catch(Exception e){
                    e.printStackTrace();
                    scaledBitmap = null;
                }
                // A file that is no readable picture gives no bitmap, which onBitmapLoaded ignores.
                if (originalBitmap == null || scaledBitmap == null) {
                    return null;
                }


                //   Scale the decoded bitmap to the target size
                float fRatioX= (float)desWidth / options.outWidth;
                // After the full decode, outWidth and outHeight hold the size of the sampled
                // bitmap, so these ratios take it exactly to desWidth x desHeight. For example, a
                // 3000x4000 photo sampled by 4 to 750x1000 gives 612/750 = 816/1000 = 0.816 on
                // both axes.
                float fRatioY = (float) desHeight / options.outHeight;
                float middleX = desWidth / 2.0f;
                float middleY = desHeight / 2.0f;
                Matrix scaleMatrix = new Matrix();
                // The bitmap is scaled about the target's centre and drawn centred on that point,
                // so its left edge lands at middleX - fRatioX * width / 2 = 0 and the image covers
                // the whole target.
                scaleMatrix.setScale(fRatioX, fRatioY, middleX, middleY);
                Canvas canvas = new Canvas(scaledBitmap);
                canvas.setMatrix(scaleMatrix);
                canvas.drawBitmap(originalBitmap, middleX - originalBitmap.getWidth() / 2, middleY - originalBitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

                try {
                    // Orientation is read from the file itself; if reading it throws IOException,
                    // the unrotated bitmap is returned.
                    ExifInterface exif = new ExifInterface(filePath);
                    int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

                    Log.d("EXIF", "Exif: " + exifOrientation);
                    Matrix matrix = new Matrix();
                    // Only the three pure rotations are handled; flipped, normal and undefined
                    // orientations leave the matrix as identity.
                    if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
                        matrix.postRotate(90);
                        Log.d("EXIF", "Exif: " + exifOrientation);
                    } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
                        matrix.postRotate(180);
                        Log.d("EXIF", "Exif: " + exifOrientation);
                    } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
                        matrix.postRotate(270);
                        Log.d("EXIF", "Exif: " + exifOrientation);
                    }
                    // With 90 or 270 degrees the sides swap, so 612x459 becomes 459x612.
                    scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return scaledBitmap;

            }

            @Override
            protected Bitmap doInBackground (String...path) {
                Bitmap originalBitmap = null;

                // A null first argument yields null, which onBitmapLoaded ignores.
                if (path[0] != null) {
                    originalBitmap = loadScaledBitmap(path[0]);
                }
                return originalBitmap;
            }

            @Override
            protected void onPostExecute (Bitmap bitmap){
                super.onPostExecute(bitmap);
                onBitmapLoaded(bitmap);
            }

            /**
             * While home is showing, the bitmap pushes a new CropFragment onto the back stack.
             * Once another fragment fills the container, the bitmap goes straight to the last
             * pushed CropFragment through applyPencilEffect.
             */
            protected void onBitmapLoaded(Bitmap bitmap) {
                if (bitmap != null) {
                    currentBitmap = CropResult.resultBitmap = bitmap;
                    CropResult.isMale = isMale;
                    if(getSupportFragmentManager().findFragmentById(R.id.fragment_container).equals( homeFragment)) {
                        resultFragment = new CropFragment();
                        // A Gender argument is passed only for a female choice made while
                        // HomeFragment.touchEnabled is false; otherwise the fragment is pushed
                        // without arguments in the same way.
                        if((!HomeFragment.touchEnabled && !isMale)){

                            Bundle bundle = new Bundle();
                            bundle.putString("Gender","Female");
                            resultFragment.setArguments(bundle);
                            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.replace(R.id.fragment_container, resultFragment).commit();
                        }else {
                            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.replace(R.id.fragment_container, resultFragment).commit();
                        }
                    }else{
                        resultFragment.applyPencilEffect(bitmap);
                    }
                }
            }
        }


        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Window features must be requested before setContentView, so the title bar is removed
            // first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            setContentView(R.layout.activity_base);

            // Pixel sizes for the orientation the activity starts in.
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            screenHeight = displaymetrics.heightPixels;
            screenWidth = displaymetrics.widthPixels;

            // The equals checks elsewhere compare against this instance to tell whether the home
            // screen is showing. A recreated activity gets it back from the fragment manager, with
            // the path that the camera writes to.
            homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("home");
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,homeFragment,"home").commit();
            }
            if (savedInstanceState != null) {
                cameraImagePath = savedInstanceState.getString("cameraImagePath");
            }

        }

        @Override
        protected void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // Read back in onCreate after recreation; null is stored if no capture has started.
            outState.putString("cameraImagePath", cameraImagePath);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onStop() {
            super.onStop();
        }

        @Override
        public void onPause() {
            super.onPause();
        }

        @Override
        protected void onPostCreate(Bundle savedInstanceState) {
            super.onPostCreate(savedInstanceState);
        }

        @Override
        public void onResume() {
            super.onResume();

            // The launch intent is handled once and then replaced by an empty one with no action,
            // so coming back from the camera, the gallery or another activity does not show the
            // category dialog again.
            if (getIntent() != null) {
                handleIncomingIntent(getIntent());
                setIntent(new Intent());

            }
        }


    }
