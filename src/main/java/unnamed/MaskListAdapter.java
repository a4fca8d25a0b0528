/*
 * Supplies a list of 25 mask thumbnails, each row showing one drawable from thumbIds. Three
 * parallel static arrays share the same position: maskFiles holds the mask's file name,
 * faceRegions holds a text entry of two colon-separated pairs, and thumbIds holds the thumbnail.
 * getCount uses faceRegions' length, so all three arrays must keep the same length.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import laz.ccartooncaricature.R;

public class MaskListAdapter extends BaseAdapter {
	
	public static String[] maskFiles = { "m1.png", "m2.png", "m3.png", "m4.png", "m5.png", "m6.png", "m7.png", "m8.png",
											 "m9.png", "m10.png", "m11.png", "m12.png", "m13.png", "m14.png", "m15.png", "m16.png", "m17.png",
											 "m18.png", "m19.png", "m20.png", "m21.png", "m22.png", "m23.png", "m24.png", "m25.png"};
	
	public static String [] faceRegions = { "45:64,204:275", "82:85,246:297", "147:30,311:236", "156:262,303:433", "142:91,296:298",
										 "108:40,301:313", "138:104,289:304", "43:28,280:311", "154:76,343:336", "85:95,253:342", "43:66,221:246",
										 "142:59,267:218", "88:51,266:284", "93:76,249:299", "131:26,237:187", "110:54,227:223", "76:74,337:432",
										 "132:12,291:225", "110:79,258:278", "124:49,275:267", "133:43,264:241", "111:31,276:269", "93:17,215:217",
										 "134:60,268:244", "91:31,299:287" };
						
	public static Integer [] thumbIds = {
		R.drawable.sm1, R.drawable.sm2, R.drawable.sm3, R.drawable.sm4, R.drawable.sm5,
		R.drawable.sm6, R.drawable.sm7, R.drawable.sm8, R.drawable.sm9, R.drawable.sm10,
		R.drawable.sm11, R.drawable.sm12, R.drawable.sm13, R.drawable.sm14, R.drawable.sm15,
		R.drawable.sm16, R.drawable.sm17, R.drawable.sm18, R.drawable.sm19, R.drawable.sm20,
		R.drawable.sm21, R.drawable.sm22, R.drawable.sm23, R.drawable.sm24, R.drawable.sm25
	};
	
	private Context context;
	private LayoutInflater inflater;
	
	public MaskListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return faceRegions.length;
	}

	/**
	 * No item object or id is provided; the position alone identifies a mask.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * Shared by every instance of this adapter, but reassigned at the start of each getView before
	 * it is read.
	 */
	static ViewHolder holder;
	
	/**
	 * A row is inflated only when no recycled view is given. Its ImageView is looked up once and
	 * kept in the view's tag, so reused rows skip findViewById.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.collage_background_list_item,  null);
			
			holder = new ViewHolder();
			// The id comes from the Facebook library's resources, so the row layout must contain a
			// view with that id.
			holder.imageView = convertView.findViewById(com.facebook.R.id.icon);
			
			convertView.setTag(holder);
		} else {
			 holder = (ViewHolder) convertView.getTag();
		}
		
		// thumbIds needs an entry for every position below getCount.
		holder.imageView.setImageResource(thumbIds[position]);
		
		return convertView;
	}

	static class ViewHolder {
		ImageView imageView;

		private ViewHolder() {}
	}
}
