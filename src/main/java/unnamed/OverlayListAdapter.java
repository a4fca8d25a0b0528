/*
 * Lists 25 overlay thumbnails, recycling row views and showing one drawable from overlayIds per
 * position. overlayFiles, faceRegions and overlayIds run in parallel by position, and their
 * faceRegions entries match MaskListAdapter's one for one. The row count comes from faceRegions,
 * so all three arrays must stay the same length.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import laz.ccartooncaricature.R;

public class OverlayListAdapter extends BaseAdapter {
	
	public static String[] overlayFiles = { "w1.png", "w2.png", "w3.png", "w4.png", "w5.png", "w6.png", "w7.png", "w8.png",
			 "w9.png", "w10.png", "w11.png", "w12.png", "w13.png", "w14.png", "w15.png", "w16.png", "w17.png",
			 "w18.png", "w19.png", "w20.png", "w21.png", "w22.png", "w23.png", "w24.png", "w25.png"};

	public static String [] faceRegions = { "45:64,204:275", "82:85,246:297", "147:30,311:236", "156:262,303:433", "142:91,296:298",
				 "108:40,301:313", "138:104,289:304", "43:28,280:311", "154:76,343:336", "85:95,253:342", "43:66,221:246",
				 "142:59,267:218", "88:51,266:284", "93:76,249:299", "131:26,237:187", "110:54,227:223", "76:74,337:432",
				 "132:12,291:225", "110:79,258:278", "124:49,275:267", "133:43,264:241", "111:31,276:269", "93:17,215:217",
				 "134:60,268:244", "91:31,299:287" };

	public static Integer [] overlayIds = {
		R.drawable.sw1, R.drawable.sw2, R.drawable.sw3, R.drawable.sw4, R.drawable.sw5,
		R.drawable.sw6, R.drawable.sw7, R.drawable.sw8, R.drawable.sw9, R.drawable.sw10,
		R.drawable.sw11, R.drawable.sw12, R.drawable.sw13, R.drawable.sw14, R.drawable.sw15,
		R.drawable.sw16, R.drawable.sw17, R.drawable.sw18, R.drawable.sw19, R.drawable.sw20,
		R.drawable.sw21, R.drawable.sw22, R.drawable.sw23, R.drawable.sw24, R.drawable.sw25
	};
	
	private Context context;
	private LayoutInflater inflater;
	
	public OverlayListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return faceRegions.length;
	}

	/**
	 * Neither an item object nor an id is offered; the list position is the only key.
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
	 * One static holder serves every instance, but each getView overwrites it before reading.
	 */
	static ViewHolder holder;
	
	/**
	 * New rows are inflated only when the list has no view to reuse. The found ImageView is stored
	 * as the row's tag, so recycled rows reuse it without another lookup.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.collage_background_list_item,  null);
			
			holder = new ViewHolder();
			// Looks up the image by an id from the Facebook library's R class, which the row
			// layout must therefore define.
			holder.imageView = convertView.findViewById(com.facebook.R.id.icon);
			
			convertView.setTag(holder);
		} else {
			 holder = (ViewHolder) convertView.getTag();
		}
		
		// Every position below getCount needs a matching entry in overlayIds.
		holder.imageView.setImageResource(overlayIds[position]);
		
		return convertView;
	}

	static class ViewHolder {
		ImageView imageView;

		private ViewHolder() {}
	}
}
