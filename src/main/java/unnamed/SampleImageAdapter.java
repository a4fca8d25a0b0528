/*
 * Shows the 45 bundled sample photos as square thumbnails, decoding each one at a reduced sample
 * size every time its view is requested. No view is reused: each call builds a new ImageView, and
 * the position serves as both item and id.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import laz.ccartooncaricature.R;

public class SampleImageAdapter extends BaseAdapter {

	public static Integer[] sampleIds = { 
		R.raw.s_1, R.raw.s_2, R.raw.s_3, R.raw.s_4, R.raw.s_5 , R.raw.s_6, R.raw.s_7, R.raw.s_8,
		R.raw.s_9, R.raw.s_10, R.raw.s_11, R.raw.s_12, R.raw.s_13 , R.raw.s_14, R.raw.s_15, R.raw.s_16,
		R.raw.s_17, R.raw.s_18, R.raw.s_19, R.raw.s_20, R.raw.s_21, R.raw.s_22, R.raw.s_23, R.raw.s_24,
		R.raw.s_25, R.raw.s_26, R.raw.s_27, R.raw.s_28, R.raw.s_29, R.raw.s_30, R.raw.s_31, R.raw.s_32,
		R.raw.s_33, R.raw.s_34, R.raw.s_35, R.raw.s_36, R.raw.s_37, R.raw.s_38, R.raw.s_39, R.raw.s_40, 
		R.raw.s_41, R.raw.s_42, R.raw.s_43, R.raw.s_44, R.raw.s_45};
	
	private Context context;
	private int thumbSize;
	
	public SampleImageAdapter(Context context, int thumbSize) {
		this.context = context;
		this.thumbSize = thumbSize;
	}

	@Override
	public int getCount() {
		return sampleIds.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
		// This first decode fills only outWidth and outHeight, without allocating pixels.
		bmpOptions.inJustDecodeBounds = true;
		
		// get options to determine which sample size
		BitmapFactory.decodeResource(context.getResources(),sampleIds[position], bmpOptions);
		
		int heightRatio = 1;
		int widthRatio = 1;
		int bmpHeight = 0;
		int bmpWidth = 0;
		Bitmap bmp = null;
		
		bmpHeight = bmpOptions.outHeight;
		bmpWidth = bmpOptions.outWidth;

		// Images up to 200 px on both sides decode at full size. Larger ones use one more than
		// their size in hundreds, taking the bigger ratio: 1200x800 gives 13 and 9, so 13, which
		// the decoder rounds down to the power of two 8.
		if(bmpHeight > 200 || bmpWidth > 200) {
			heightRatio = (int)(bmpHeight/100.0) + 1;
			widthRatio = (int)(bmpWidth/100.0) + 1;

			if(heightRatio > widthRatio)
				bmpOptions.inSampleSize = heightRatio;
			else
				bmpOptions.inSampleSize = widthRatio;
		}
		
		// Must be reset, or the second decode would again return no pixels.
		bmpOptions.inJustDecodeBounds = false;

		try {
			bmp = BitmapFactory.decodeResource(context.getResources(), sampleIds[position], bmpOptions);
		} catch(Exception e) { e.printStackTrace(); }
		
		ImageView imgView = new ImageView(context);
		
		imgView.setImageBitmap(bmp);
		imgView.setScaleType(ImageView.ScaleType.FIT_XY);
		// FIT_XY stretches the thumbnail to a thumbSize square whatever its aspect ratio.
		imgView.setLayoutParams(new AbsListView.LayoutParams(thumbSize, thumbSize));
		imgView.setPadding(8, 8, 8, 8);
		
		return imgView;
	}

}
