/*
 * Builds the editing screen where a pencil-sketched copy of CropResult.croppedBitmap is placed on
 * a chosen cartoon body, then text and stickers are layered on a StickerCanvas and the result is
 * saved as a PNG. onCreateView wires the views, animations and click handlers, and once
 * cartoonView has its first layout it calls showCartoon(0); tapping an item in the cartoon list
 * calls showCartoon with that position. useSecondSet, taken from CropResult.isMale, picks
 * MaskListAdapter or OverlayListAdapter, and the list adapter and showCartoon both read that same
 * set. The Done button has two stages tracked by isEditMode: the first tap flattens the cartoon
 * into a background, and later taps run SaveImageTask. The textVisible and stickerVisible flags
 * let the text picker and the sticker grid close each other, so at most one of them is open.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.rennorio.pencilcaricature.Effects;
import com.rennorio.pencilcaricature.HorizontalView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import laz.ccartooncaricature.R;

import start.MyCreationActivity;

public class CartoonEditFragment extends Fragment {
    ImageView cartoonView;
    /**
     * Selects the mask arrays when true and the overlay arrays when false; it is set in
     * onCreateView before the list adapter is chosen, so list positions and showCartoon indexes
     * refer to the same arrays.
     */
    private boolean useSecondSet;
    private RelativeLayout viewText;
    LinearLayout topLayout;
    RelativeLayout header;
    ImageButton doneButton;
    /**
     * Created in onCreateView and added to viewLayout. A result of 1 from addSticker reveals the
     * delete button, and a result of 0 from deleteSelectedSticker hides it again.
     */
    private StickerCanvas stickerCanvas;
    /**
     * True until the first Done tap; after that, every Done tap saves instead of flattening.
     */
    protected boolean isEditMode;
    GridView stickerGrid;
    ImageButton textButton;
    ImageButton stickerButton;
    ImageButton deleteButton;
    /**
     * Set by setupStickerGrid and passed to SampleImageAdapter, so the grid must be set up before
     * its adapter is attached.
     */
    private int stickerWidth;
    Animation growAnim;
    Animation shrinkAnim;
    Animation filterShowAnim;
    Animation filterHideAnim;
    Animation deleteShowAnim;
    Animation deleteHideAnim;
    Animation topOutAnim;
    private RelativeLayout bodyLayout;
    private RelativeLayout viewLayout;
    private boolean stickerVisible = false;
    HorizontalView customListView;
    LinearLayout textPicker;
    Animation textShowAnim;
    Animation textHideAnim;
    Animation textBottomIn;
    Animation textBottomOut;
    private boolean textVisible = false;

    /**
     * Lays out four fixed-width columns with a 2dp gap at both edges and between columns, which
     * makes five gaps: width = (screen - 5 * pad) / 4. Example: a 1080px screen at density 3 gives
     * pad 6px, so (1080 - 30) / 4 = 262.5, truncated to 262.
     */
    private void setupStickerGrid() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                metrics);
        stickerWidth = (int) ((getScreenWidth() - 5 * padding) / 4);
        stickerGrid.setNumColumns(4);
        stickerGrid.setColumnWidth(stickerWidth);
        stickerGrid.setStretchMode(GridView.NO_STRETCH);
        stickerGrid.setGravity(4);
        stickerGrid.setPadding((int) padding, (int) padding, (int) padding,
                (int) padding);
        stickerGrid.setHorizontalSpacing((int) padding);
        stickerGrid.setVerticalSpacing((int) padding);
    }

    /**
     * Static, so the last colour picked carries over to later instances of this fragment; it also
     * seeds the colour picker.
     */
    private static int textColor = Color.BLACK;
    private Typeface fontTypeface;
    private int[] colorItems;
    private ImageView colorButton;
    private ImageView fontButton;
    private int textWidth = 0;

    /**
     * Hides the text picker, then builds one row per name in R.array.fonts_items, each loaded from
     * the asset path "font/" + name. Tapping a row applies that face to the EditText and remembers
     * it in fontTypeface, which starts as font/UNI.TTF. The remaining handlers set colour, size,
     * cancel, and finish, where finish renders the EditText into a bitmap sticker.
     */
    private void initViews(View view) {
        textPicker = view.findViewById(R.id.text_picker);
        textPicker.setVisibility(View.GONE);
        textShowAnim = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_in_bottom);
        textHideAnim = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_out_bottom);
        viewText = view.findViewById(R.id.viewText);
        colorItems = getResources().getIntArray(R.array.color_items);
        // The text width is the screen width minus two 50dp margins and ScreenSize.padding; at
        // density 2, dpToPx(50) is 100, so 200px plus the padding is removed.
        textWidth = ScreenSize.width - (dpToPx(50F) * 2 + ScreenSize.padding);
        final HorizontalScrollView fontScroll = view
                .findViewById(R.id.hzFont);
        final EditText editText = view.findViewById(R.id.edtMain);
        fontTypeface = Typeface.createFromAsset(getActivity().getAssets(),
                "font/UNI.TTF");
        final LinearLayout fontList = view.findViewById(R.id.llListFont);
        for (String item : getResources().getStringArray(R.array.fonts_items)) {
            View tView = View.inflate(getActivity(),
                    R.layout.row_typeface, null);
            final Typeface fontFace = Typeface.createFromAsset(getActivity()
                    .getAssets(), "font/" + item);
            TextView txtName = tView.findViewById(R.id.txt_name);
            txtName.setTypeface(fontFace);
            // Every row shows the same label in its own face, so each font is previewed rather
            // than named.
            txtName.setText(getResources().getString(R.string.strFont));
            tView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    editText.setTypeface(fontFace);
                    fontTypeface = fontFace;
                }
            });
            fontList.addView(tView);
        }
        fontButton = view
                .findViewById(R.id.imgSetFont);
        fontButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Marks the text panel as open, so the next text-button tap hides it, and brings
                // the font strip in front of the other panel children.
                textVisible = true;
                fontList.setVisibility(View.VISIBLE);
                fontScroll.bringToFront();
            }
        });
        colorButton = view
                .findViewById(R.id.imgSetColor);
        colorButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker opens on the current textColor; cancelling leaves both the field and
                // the EditText unchanged.
                new ColorPickerDialog(getActivity(), textColor,
                        new ColorPickerDialog.OnColorChangedListener() {

                            @Override
                            public void onColorChanged(ColorPickerDialog dialog,
                                    int color) {
                                textColor = color;
                                editText.setTextColor(textColor);
                            }

                            @Override
                            public void onCancel(ColorPickerDialog dialog) {
                            }
                        }).show();
            }

        });
        final SeekBar bar = view
                .findViewById(R.id.sliderAlphaText);
        // Whatever its id suggests, this slider controls text size in raw pixels: a progress of 40
        // gives 40px text.
        bar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                    boolean fromUser) {
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, progress);
            }
        });
        // Starts the slider at the EditText's current pixel size, so the first drag continues from
        // the size already shown.
        bar.setProgress((int) editText.getTextSize());
        view.findViewById(R.id.imgSetCancel).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        textPicker
                                .startAnimation(textBottomOut);
                        textPicker.setVisibility(View.GONE);
                        textVisible = false;
                    }
                });
        view.findViewById(R.id.imgSetFinish).setOnClickListener(
                new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Empty text adds nothing and leaves the picker open.
                        if (editText.getText().toString().length() == 0) {
                            return;
                        }
                        // Removes the background, cursor, error and composing state so that the
                        // rendered bitmap contains only the text.
                        editText.setBackgroundColor(ContextCompat.getColor(
                                getActivity(), R.color.colorTranparent));
                        editText.setCursorVisible(false);
                        editText.setSelectAllOnFocus(false);
                        editText.setError(null);
                        editText.setSelected(false);
                        editText.clearComposingText();
                        // The bitmap is sized to the EditText's current on-screen size.
                        Bitmap bitmap = Bitmap.createBitmap(editText.getWidth(),
                                editText.getHeight(), Config.ARGB_8888);

                        Canvas canvas = new Canvas(bitmap);

                        // Lays the field out at the origin so that draw paints it at (0,0) on the
                        // new canvas.
                        editText.layout(0, 0, editText.getWidth(),
                                editText.getHeight());

                        editText.draw(canvas);
                        // A result of 1 reveals the delete button; other results leave it as it
                        // is.
                        if (stickerCanvas.addSticker(getActivity(),
                                bitmap) == 1) {
                            deleteButton.setVisibility(View.VISIBLE);
                            deleteButton
                                    .startAnimation(deleteShowAnim);
                        }
                        // The cursor is restored after the capture so the field is ready for the
                        // next edit.
                        editText.setCursorVisible(true);
                        textPicker.startAnimation(textBottomOut);
                        textPicker.setVisibility(View.GONE);
                        textVisible = false;
                    }
                });

    }

    /**
     * Hands the single saved path to the media scanner so the gallery indexes the new PNG; no MIME
     * type or completion callback is given.
     */
    private void scanMedia(String file2save) {
        String[] files = new String[1];
        files[0] = file2save;
        MediaScannerConnection.scanFile(getActivity(), files, null, null);
    }

    /**
     * Display.getSize is missing on old platform versions, so a NoSuchMethodError falls back to
     * the older getWidth and getHeight calls. Only the width is returned.
     */
    @SuppressLint("NewApi")
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(
                Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        try {
            display.getSize(point);
        } catch (java.lang.NoSuchMethodError ignore) { // Older device
            point.x = display.getWidth();
            point.y = display.getHeight();
        }
        return point.x;
    }

    /**
     * Rounds up, so 50dp at density 1.5 gives 75, and 2.75dp at density 1.5 (4.125) gives 5.
     */
    public int dpToPx(float dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return (int) Math.ceil(dp * (displayMetrics.density));
    }

    public static String textValue = "";
    public static String captionValue = "";

    /**
     * Decodes cartoon asset cartoonNumber from the active set into cartoonView and reads two "x:y"
     * points from the matching faceRegions entry. It then builds a pencil sketch from
     * CropResult.croppedBitmap and adds it as a sticker at the midpoint of the two points, scaled
     * to view pixels. cartoonNumber must be a valid index into both the file array and the region
     * array of the set. If opening the asset throws an IOException, the trace is printed and no
     * sticker is added.
     */
    protected void showCartoon(int cartoonNumber) {
        Bitmap cartoonBmp;
        InputStream cartoonStream;
        try {
            if (useSecondSet) {
                cartoonBmp = BitmapFactory.decodeStream(cartoonStream = getActivity()
                        .getResources().getAssets()
                        .open(MaskListAdapter.maskFiles[cartoonNumber]));
            } else {
                cartoonBmp = BitmapFactory
                        .decodeStream(cartoonStream = getActivity().getResources().getAssets()
                                .open(OverlayListAdapter.overlayFiles[cartoonNumber]));
            }
            cartoonStream.close();
            cartoonView.setImageBitmap(cartoonBmp);
            // A region entry holds two "x:y" points separated by a comma; the first and second
            // points are read in that order.
            String region[] = (useSecondSet ? MaskListAdapter.faceRegions[cartoonNumber] : OverlayListAdapter.faceRegions[cartoonNumber]).split(",");
            String nose[] = region[0].split(":");
            // Both y values are shifted 20 bitmap pixels downward before the midpoint is taken.
            int faceX1 = Integer.parseInt(nose[0]), faceY1 = Integer.parseInt(nose[1]) + 20;
            String mouth[] = region[1].split(":");
            int faceX2 = Integer.parseInt(mouth[0]), faceY2 = Integer.parseInt(mouth[1]) + 20;
            stickerCanvas.getScreenWidth();

            // Both effect chains start from mutable copies, so the shared CropResult.croppedBitmap
            // is not drawn on by the effects.
            Bitmap bmpSave = CropResult.croppedBitmap.copy(CropResult.croppedBitmap.getConfig(), true);
            Bitmap tempBmp = Effects.applySaturation(bmpSave);
            // The sketch combines the saturated copy with a blurred (radius 18), inverted,
            // saturated second copy.
            tempBmp = Effects.applyPencilSketch(tempBmp, BitmapBlur.blur(Effects.applyInvertBmp(Effects
                    .applySaturation(CropResult.croppedBitmap.copy(CropResult.croppedBitmap.getConfig(), true))), 18));
            // The midpoint is in cartoon-bitmap pixels and is scaled by view size over bitmap
            // size: with x points 100 and 200, the centre is 150, and a 540px view over a 1080px
            // bitmap scales it to 75. This needs a measured cartoonView, which is why the first
            // call waits for layout.
            bmpSave = Effects.getBitmap(231, 192, 117, tempBmp);
            // place the sketched face at the centre of the cartoon's face region
            stickerCanvas.addStickerAt(getActivity(),
                    bmpSave,
                    (faceX1 + (faceX2 - faceX1) / 2) * ((float) cartoonView.getWidth() / cartoonBmp.getWidth()),
                    (faceY1 + (faceY2 - faceY1) / 2) * ((float) cartoonView.getHeight() / cartoonBmp.getHeight()),
                    1f, 1f, 0f);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Order matters here: initViews runs before the handlers that use textPicker, useSecondSet is
     * set before the list adapter is chosen, viewLayout is looked up before stickerCanvas is added
     * to it, and setupStickerGrid runs before the grid adapter is set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_facee, container, false);
        // Interstitial and full-screen ads are requested up front, so the sticker and Done
        // handlers can show them later if they have loaded by then.
        AdConfig.loadInterstitial(getActivity(),
                AdConfig.interstitialId);
        AdConfig.loadFullScreenAd(getActivity(), AdConfig.fullScreenAdId);

        if (AdConfig.canShowAds(getActivity())) {
            // create the adView
            AdBannerView adView = new AdBannerView(getActivity());
            // set the adView size
            adView.setAdSize(AdSizes.BANNER);

            adView.setAdUnitId(AdConfig.editorBannerId);

            final RelativeLayout adViewLayout = v
                    .findViewById(R.id.adView);
            adViewLayout.addView(adView);

            // create ad request
            AdRequest request = new AdRequest.Builder().build();
            // start loading ad
            adView.loadAd(request);
        }
        initViews(v);
        if (CropResult.isMale)
            useSecondSet = true;
        else
            useSecondSet = false;
        isEditMode = true;
        textButton = v.findViewById(com.facebook.R.id.text);
        stickerButton = v.findViewById(R.id.sticker);
        deleteButton = v.findViewById(R.id.delete);
        stickerGrid = v.findViewById(R.id.gridview_sticker);
        header = v.findViewById(R.id.header);
        topLayout = v.findViewById(R.id.top_layout);
        doneButton = v.findViewById(R.id.done);
        doneButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first tap hides the cartoon list, shows the top layout, and bakes
                // bodyLayout's current drawing into a bitmap used as viewLayout's background; it
                // then hides cartoonView, so the cartoon is kept only as that flat background.
                if (isEditMode) {
                    customListView
                            .startAnimation(textBottomOut);
                    customListView.setVisibility(View.INVISIBLE);
                    topLayout
                            .startAnimation(textBottomIn);
                    topLayout.setVisibility(View.VISIBLE);
                    
                    bodyLayout.setDrawingCacheEnabled(true);
                    bodyLayout.buildDrawingCache(true);
                    // Copying the cache first keeps the snapshot independent of it, since caching
                    // is switched off on the next line.
                    Bitmap b = Bitmap.createBitmap(bodyLayout.getDrawingCache());
                    bodyLayout.setDrawingCacheEnabled(false);
                    viewLayout
                            .setBackgroundDrawable(new BitmapDrawable(b));
                    cartoonView.setVisibility(View.GONE);
                    
                    stickerCanvas.getScreenWidth();
                    isEditMode = false;
                } else {
                    // Each later tap starts a new save; the full-screen ad is shown only if it has
                    // already loaded, while the save runs.
                    new SaveImageTask(true).execute();
                    if (AdConfig.fullScreenAd.isLoaded()) {
                        AdConfig.fullScreenAd.show();
                    }
                }
            }
        });
        viewLayout = v.findViewById(R.id.view);
        bodyLayout = v.findViewById(R.id.body);
        growAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.grow);
        shrinkAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.shrink);
        filterShowAnim = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_in_bottom_filter);
        filterHideAnim = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_out_bottom_filter);
        deleteShowAnim = AnimationUtils.loadAnimation(getActivity(),
                R.anim.anim_delete_slide_in);
        deleteHideAnim = AnimationUtils.loadAnimation(getActivity(),
                R.anim.anim_delete_slide_out);

        textBottomOut = AnimationUtils.loadAnimation(getActivity(),
                R.anim.text_bottom_out);
        topOutAnim = AnimationUtils.loadAnimation(getActivity(),
                R.anim.anim_top_out);
        textBottomIn = AnimationUtils.loadAnimation(getActivity(),
                R.anim.text_bottom_in);
        stickerCanvas = new StickerCanvas(getActivity());
        viewLayout.addView(stickerCanvas);
        
        // Closes the sticker grid first, so only one panel is open, then toggles the text picker.
        textButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (stickerVisible) {
                    stickerGrid.startAnimation(textHideAnim);
                    stickerGrid.setVisibility(View.GONE);
                    stickerVisible = false;
                }
                if (textVisible) {
                    textPicker
                            .startAnimation(textBottomOut);
                    textPicker.setVisibility(View.GONE);
                    textVisible = false;
                } else {
                    textPicker.setVisibility(View.VISIBLE);
                    textPicker
                            .startAnimation(textBottomIn);
                    textVisible = true;
                }

            }
        });
        // Mirrors the text button. Opening the grid also shows the interstitial if it has loaded,
        // and always requests the next one.
        stickerButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (textVisible) {
                    textPicker
                            .startAnimation(textHideAnim);
                    textPicker.setVisibility(View.GONE);
                    textVisible = false;
                }
                if (stickerVisible) {
                    stickerGrid.startAnimation(textHideAnim);
                    stickerGrid.setVisibility(View.GONE);
                    stickerVisible = false;
                } else {
                    stickerGrid.setVisibility(View.VISIBLE);
                    stickerGrid.startAnimation(textBottomIn);
                    stickerVisible = true;
                    if(AdConfig.interstitial.isAdLoaded()){
                        AdConfig.interstitial.show();
                    }
                    AdConfig.loadInterstitial(
                            getActivity(), AdConfig.interstitialId);
                }
            }
        });
        deleteButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A result of 0 hides the delete button; other results leave it visible.
                int result = stickerCanvas.deleteSelectedSticker();
                if (result == 0) {
                    deleteButton.startAnimation(deleteHideAnim);
                    deleteButton.setVisibility(View.GONE);
                }
            }
        });
        setupStickerGrid();
        stickerGrid.setAdapter(new SampleImageAdapter(getActivity(),
                stickerWidth));
        stickerGrid.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // position indexes SampleImageAdapter.sampleIds, the same array the grid adapter
                // was built from.
                Bitmap sticker = BitmapFactory.decodeResource(getResources(),
                        SampleImageAdapter.sampleIds[position]);

                int result = stickerCanvas.addSticker(
                        getActivity(), sticker);
                stickerGrid.startAnimation(textHideAnim);
                stickerGrid.setVisibility(View.GONE);
                stickerVisible = false;
                if (result == 1) {
                    deleteButton.setVisibility(View.VISIBLE);
                    deleteButton.startAnimation(deleteShowAnim);
                }

            }
        });
        customListView = v.findViewById(R.id.customListview);
        if(useSecondSet)
            customListView.setAdapter(new MaskListAdapter(getActivity()));
        else
            customListView.setAdapter(new OverlayListAdapter(getActivity()));
        
        customListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The chosen position is stored as the list's tag before the cartoon is drawn.
                customListView.setTag(position);
                showCartoon(position);
            }

        });
        viewLayout = v.findViewById(R.id.view);
        cartoonView = v.findViewById(R.id.cartoon_view);
        // The face is placed by the view's size, so the first cartoon waits for the layout.
        cartoonView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so showCartoon(0) runs once and not on every
                // later layout pass.
                cartoonView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                showCartoon(0);
            }
        });
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    
    /**
     * Saves viewLayout as a PNG named by the current time, then opens MyCreationActivity; a save
     * that fails says so and stays. Two saves within the same second write to the same file name.
     */
    class SaveImageTask extends AsyncTask<Void, Void, Void> {
        Bitmap bitmap = null;

        String filePath = null;
        boolean saved = false;
        boolean keepCopy = false;
        /**
         * The dialog is shown when the task is constructed and dismissed in onPostExecute, whether
         * or not the save succeeded.
         */
        private ProgressDialog ringProgressDialog = ProgressDialog.show(
                getActivity(), "Saving...", "Saving to sdcard", true);

        public SaveImageTask(boolean keepCopy) {
            this.keepCopy = keepCopy;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Files go into a "Pencil Caricature" folder on external storage, which is created if
            // it is absent.
            File sdCard = Environment.getExternalStorageDirectory();

            File dir = new File(sdCard.toString() + "/Pencil Caricature");
            if (!dir.exists())
                dir.mkdirs();
            try {
                // Named by the pattern yyyy_MM_dd_HH_mm_ss plus ".png", using the time at which
                // the background work starts.
                filePath = dir.getAbsolutePath()
                        + "/"
                        + new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss")
                                .format(new Date()) + ".png";

            } catch (Exception e) {
            }
            FileOutputStream fos = null;

            try {
                fos = new FileOutputStream(filePath);
                // PNG is lossless, so the quality value 90 has no effect. saved becomes true only
                // when compress reports success; a null bitmap or any stream error is caught and
                // leaves it false.
                saved = bitmap.compress(CompressFormat.PNG, 90, fos);
            } catch (Throwable e) {

                e.printStackTrace();
            } finally {

                // The stream is closed whether or not compression succeeded, and errors on close
                // are ignored.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Throwable t) {
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            ringProgressDialog.dismiss();
            // On failure the user stays on this screen; on success the file is scanned and
            // MyCreationActivity is opened.
            if (!saved) {
                Toast.makeText(getActivity(), "Unable to save image!", Toast.LENGTH_SHORT).show();
                return;
            }
            scanMedia(filePath);
            Intent intent = new Intent(getActivity(), MyCreationActivity.class);
            startActivity(intent);

        }

        /**
         * Runs on the UI thread before the background work, capturing viewLayout's drawing cache
         * as an immutable RGB_565 copy so that doInBackground reads only the copy. RGB_565 keeps
         * no alpha channel.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            
            try {

                viewLayout.setDrawingCacheEnabled(true);
                viewLayout.buildDrawingCache();

                bitmap = viewLayout.getDrawingCache(true).copy(
                        Bitmap.Config.RGB_565, false);
                bodyLayout.destroyDrawingCache();
            } catch (Exception e) {

                e.printStackTrace();
            } finally {
                // Caching is switched off even if the capture threw.
                viewLayout.setDrawingCacheEnabled(false);

            }
        }
    }
}
