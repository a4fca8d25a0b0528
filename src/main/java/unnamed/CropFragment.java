/*
 * Shows a picked photo behind a fixed face-outline guide and lets the user scale, rotate and drag
 * it, then crops on a background thread and opens the cartoon editor. Three gesture detectors
 * update shared scale, rotation and translation fields through inner listeners, and each touch
 * rebuilds the image matrix from those fields. The photo comes from CropResult.resultBitmap, and
 * the crop is stored in CropResult.croppedBitmap for the next screen. A banner ad and an
 * interstitial are loaded when the view is created; the interstitial is shown after the crop
 * starts, if it is ready by then.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.rennorio.pencilcaricature.Effects;

import java.lang.ref.WeakReference;

import laz.ccartooncaricature.R;

public class CropFragment extends Fragment implements View.OnTouchListener {
	private ImageView photoView;
	private ImageView faceView;
	private Button doneButton;
	
	/**
	 * Set to 1 in onCreateView, which selects FaceCropper.cropFace; any other value uses
	 * cropFaceAlternate.
	 */
	private int mode = 0;
	private ScaleGestureDetector scaleDetector;
	private RotateGestureDetector rotateDetector;
	private PanGestureDetector panDetector;
	private Matrix transform = new Matrix();

	/**
	 * ScaleListener keeps scale between 0.1 and 10.
	 */
	private float scale = 0.8f;
	private float rotation = 0.0f;
	/**
	 * translateX and translateY give where the scaled image's centre is placed in view
	 * coordinates, moved by pan deltas.
	 */
	private float translateX = 0.0f;
	private float translateY = 0.0f;

	private int imageWidth, imageHeight;
	private int screenWidth, screenHeight;
	private CartoonEditFragment resultFragment;
	
	private AdView adView;

	/**
	 * Two copies go through Effects.applySaturation; one is then inverted and blurred with radius
	 * 28. Both are passed to applyPencilSketch, and the result replaces the photo. BitmapBlur.blur
	 * recycles the inverted bitmap it receives.
	 */
	public void applyPencilEffect(Bitmap bmp)
	{
		Bitmap dodgeValues = Effects.applySaturation(bmp.copy(bmp.getConfig(), true));
		
		Bitmap dodgeImage = Effects.applyInvertBmp(Effects.applySaturation(bmp.copy(bmp.getConfig(), true)));
		
		Bitmap pencilOutPut  = Effects.applyPencilSketch(dodgeValues, BitmapBlur.blur(dodgeImage,28));
		
		photoView.setImageBitmap(pencilOutPut);
		
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_crop, container, false);

		// Loaded early so that the isAdLoaded check after Done is tapped can find it ready.
		AdConfig.loadInterstitial(getActivity(),AdConfig.interstitialPlacementId);
		
		//facebook banner view
		adView = new com.facebook.ads.AdView(getActivity(), AdConfig.bannerPlacementId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        
        // Find the Ad Container
        LinearLayout adContainer = v.findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd(); 

        adView.setAdListener(new AdListener() {
			
			@Override
			public void onAdLoaded(Ad ad) {
				
			}
			
			@Override
			public void onAdClicked(Ad ad) {
				
			}

			@Override
			public void onError(Ad ad, AdError error) {
				
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				
			}
		});
         
        // Load the ad
        adView.loadAd();
		
		mode = 1;
		photoView = v.findViewById(R.id.cp_img);
		faceView = v.findViewById(R.id.cp_face_template);

		// Each touch feeds all three detectors, whose listeners change the gesture fields. The
		// matrix is then rebuilt from scratch: scale, rotate about the scaled centre, then shift
		// so that centre lands on (translateX, translateY). Example: a 400x300 image at scale 0.8
		// has centre (160,120); with translateX 160 the shift is 0.
		photoView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				scaleDetector.onTouchEvent(event);
				rotateDetector.onTouchEvent(event);
				panDetector.onTouchEvent(event);

				float scaledImageCenterX = (imageWidth * scale) / 2;
				float scaledImageCenterY = (imageHeight * scale) / 2;

				transform.reset();
				transform.postScale(scale, scale);
				transform.postRotate(rotation, scaledImageCenterX,
						scaledImageCenterY);

				transform.postTranslate(translateX - scaledImageCenterX,
						translateY - scaledImageCenterY);

				((ImageView) v).setImageMatrix(transform);

				return true;
			}
		});

		// The screen size is needed for the 320x480 special case below.
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;

		Bitmap faceMaskGuide = BitmapFactory.decodeResource(getResources(),
				R.drawable.face_oval);
		faceWidth = faceMaskGuide.getWidth();
		faceHeight = faceMaskGuide.getHeight();
	
		// On a 320x480 screen the guide is scaled to 218x300 and shown, and those sizes go to the
		// cropper; other screens use the decoded resource's own size.
		if(screenWidth == 320 && screenHeight == 480) {
			faceWidth = 218;
			faceHeight = 300;
			Bitmap faceMaskTemplate = Bitmap.createScaledBitmap(faceMaskGuide, faceWidth, faceHeight, true);
			faceView.setImageBitmap(faceMaskTemplate);
		} 

		photoView.setImageBitmap(CropResult.resultBitmap);
		// A crop screen restored after the process ended has no photo.
		if (CropResult.resultBitmap != null) {
			imageWidth = CropResult.resultBitmap.getWidth();
			imageHeight = CropResult.resultBitmap.getHeight();
		}

		// The image starts at the initial scale of 0.8 with no rotation or shift, so the pan total
		// starts at its scaled centre.
		translateX = imageWidth * scale / 2;
		translateY = imageHeight * scale / 2;
		// A plain scale matches the listener's rebuild at rotation 0, because translate minus
		// centre is 0 on both axes.
		transform.postScale(scale, scale);
		photoView.setImageMatrix(transform);



		// The listeners are inner classes, so they write straight to this fragment's gesture
		// fields.
		scaleDetector = new ScaleGestureDetector(getActivity(),	new ScaleListener());
		rotateDetector = new RotateGestureDetector(getActivity(),	new RotateListener());
		panDetector = new PanGestureDetector(getActivity(), new PanListener());
		
		handler = new CropHandler(this);
		
		doneButton = v.findViewById(R.id.crop_done);
		doneButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onCropImageButton(v);
			}
		});
		return v;
	}
	
	/**
	 * Repeats the photo listener's steps for the view passed in, which must be an ImageView.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		scaleDetector.onTouchEvent(event);
		rotateDetector.onTouchEvent(event);
		panDetector.onTouchEvent(event);

		float scaledImageCenterX = (imageWidth * scale) / 2;
		float scaledImageCenterY = (imageHeight * scale) / 2;

		transform.reset();
		transform.postScale(scale, scale);
		transform.postRotate(rotation, scaledImageCenterX,
				scaledImageCenterY);

		transform.postTranslate(translateX - scaledImageCenterX,
				translateY - scaledImageCenterY);

		((ImageView) v).setImageMatrix(transform);

		return true;
	}

	/**
	 * Static so that the static CropHandler can dismiss it when it receives message 3.
	 */
	private static ProgressDialog progressDialog;

	/**
	 * Shows a non-cancelable spinner and enables both views' drawing caches so their rendered
	 * pixels can be read, then crops on a new thread. The interstitial check runs right after the
	 * thread starts, without waiting for the crop.
	 */
	public void onCropImageButton(final View v) {
		progressDialog = new ProgressDialog(v.getContext());

		progressDialog.setCancelable(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("Cropping Image\nPlease Wait.....");
		progressDialog.show();
		
		photoView.buildDrawingCache(true);
		photoView.setDrawingCacheEnabled(true);

		faceView.buildDrawingCache(true);
		faceView.setDrawingCacheEnabled(true);

		Thread cropScheduler = new Thread(new Runnable() {
			public void run() {
				// Cleared first so the next screen never sees the previous crop if this one fails.
				CropResult.croppedBitmap = null;
				if(screenWidth == 320 && screenHeight == 480) {
				// The cropper receives the rendered photo, the rendered guide and the guide's
				// width and height.
				if (mode == 1)
					CropResult.croppedBitmap = FaceCropper.cropFace(
							photoView.getDrawingCache(true),
							faceView.getDrawingCache(true), faceWidth,
							faceHeight);
				else
					CropResult.croppedBitmap = FaceCropper.cropFaceAlternate(
							photoView.getDrawingCache(true),
							faceView.getDrawingCache(true), faceWidth,
							faceHeight);
				} else {
					if (mode == 1)
						CropResult.croppedBitmap = FaceCropper.cropFace(
								photoView.getDrawingCache(true),
								faceView.getDrawingCache(true), faceWidth,
								faceHeight);
					else
						CropResult.croppedBitmap = FaceCropper.cropFaceAlternate(
								photoView.getDrawingCache(true),
								faceView.getDrawingCache(true), faceWidth,
								faceHeight);
				}

				photoView.setDrawingCacheEnabled(false);
				faceView.setDrawingCacheEnabled(false);

				progressDialog.dismiss();
				
				// The editor reads its input from CropResult.croppedBitmap rather than from
				// arguments.
				resultFragment = new CartoonEditFragment();
			       
				// The user may have left the screen while the crop ran: a destroyed one has no
				// activity, and one whose state is saved takes the editor without saving it.
				FragmentActivity activity = getActivity();
				if (activity == null)
					return;
				FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

				// Replace whatever is in the fragment_container view with this fragment,
				// and add the transaction to the back stack so the user can navigate back
				transaction.addToBackStack(null);

				// Commit the transaction
				transaction.replace(R.id.fragment_container, resultFragment).commitAllowingStateLoss();
			}
		});
        
        cropScheduler.start();
        
        if(AdConfig.interstitial.isAdLoaded())
        	AdConfig.interstitial.show();
	}

	private CropHandler handler;
	/**
	 * Holds the fragment only weakly, so a pending message does not keep it in memory; message 3
	 * dismisses the shared dialog, and other messages are ignored.
	 */
	static class CropHandler extends Handler {
		WeakReference<CropFragment> fragmentRef;
		CropHandler(CropFragment fragment) {
			fragmentRef = new WeakReference<CropFragment>(fragment);
		}
	
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 3:
				progressDialog.dismiss();
				break;
			default:
				break;
			}
		}		
	};

	/**
	 * Releases the banner ad together with the fragment.
	 */
	@Override
	public void onDestroy() {
	    if (adView != null) {
	      adView.destroy();
	    }
	    super.onDestroy();
	  }

	class ScaleListener extends
	ScaleGestureDetector.SimpleOnScaleGestureListener {
		private ScaleListener() {}

		/**
		 * Each step multiplies the scale and then clamps it; e.g. 0.8 * 1.5 = 1.2, and repeated
		 * growth stops at 10.
		 */
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			scale *= detector.getScaleFactor();
			scale = Math.max(0.1f, Math.min(scale, 10.0f));
			return true;
		}
	}

class RotateListener extends RotateGestureDetector.SimpleOnRotateListener {
	private RotateListener() {}

	/**
	 * The delta is subtracted, so the detector's direction is reversed before postRotate uses it.
	 */
	@Override
	public boolean onRotate(RotateGestureDetector detector) {
		rotation -= detector.getRotationDelta();
		return true;
	}
}

class PanListener extends PanGestureDetector.SimpleOnPanListener {
	private PanListener() {}

	/**
	 * Pan deltas move the point where the scaled image's centre is drawn.
	 */
	@Override
	public boolean onPan(PanGestureDetector detector) {
		PointF panFactor = detector.getPanDelta();
		translateX += panFactor.x;
		translateY += panFactor.y;
		return true;
	}
}

/**
 * Set in onCreateView and passed to the cropper.
 */
private int faceWidth;
private int faceHeight;

}
