/*
 * Binds a list of AppItem to cells inflated from app_grid_item. getView sets the name at once and
 * starts an IconLoadTask on the thread pool. The task downloads and decodes the icon, then, back
 * on the main thread, sets it only if the cell's tag still names that icon.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import laz.ccartooncaricature.R;

/**
 * One cell per app: its icon, fetched from the icon URL off the main thread, and its name.
 */
public class AppGridAdapter extends BaseAdapter {
    private final ArrayList<AppItem> apps;
    private final LayoutInflater inflater;

    public AppGridAdapter(Context context, ArrayList<AppItem> apps) {
        this.apps = apps;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.app_grid_item, parent, false);
        }
        AppItem app = apps.get(position);
        ((TextView) convertView.findViewById(R.id.app_name)).setText(app.getName());
        ImageView icon = convertView.findViewById(R.id.app_icon);
        // The tag names the icon the cell shows or waits for: a cell that already has it is not
        // fetched again, and a recycled cell drops a late answer.
        if (icon.getTag() == null || !icon.getTag().equals(app.getIcon())) {
            // Clearing the image first keeps a recycled cell from showing the previous app's icon
            // while the new one loads.
            icon.setImageBitmap(null);
            icon.setTag(app.getIcon());
            // The thread pool lets icons load in parallel rather than one after another on
            // AsyncTask's serial default executor.
            new IconLoadTask(icon).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, app.getIcon());
        }
        return convertView;
    }

    static class IconLoadTask extends AsyncTask<String, Void, Bitmap> {
        private final ImageView icon;
        private String url;

        IconLoadTask(ImageView icon) {
            this.icon = icon;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // The URL is kept so that onPostExecute can compare it with the cell's current tag.
            url = urls[0];
            try {
                InputStream in = new URL(url).openStream();
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                // Any failure, such as a bad URL or a lost connection, gives null, and the cell
                // stays blank.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A tag that changed during the load means the cell was reused for another app, so
            // this late bitmap is dropped.
            if (bitmap != null && url.equals(icon.getTag())) {
                icon.setImageBitmap(bitmap);
            }
        }
    }
}
