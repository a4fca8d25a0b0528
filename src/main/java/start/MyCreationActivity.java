/*
 * Lists the PNG pictures in the Pencil Caricature folder of external storage, newest first, and
 * shows them in a grid of square cells. Each cell is decoded at half size, and only when its tag
 * shows it holds a different picture.
 */
package start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Comparator;

import laz.ccartooncaricature.R;

/**
 * A grid of the pictures saved by the cartoon editor, newest first.
 */
public class MyCreationActivity extends Activity {

    static File[] savedPictures() {
        File dir = new File(Environment.getExternalStorageDirectory(), "Pencil Caricature");
        File[] files = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                // Only names ending in lower-case .png pass; the check is case-sensitive, so .PNG
                // files are left out.
                return file.getName().endsWith(".png");
            }
        });
        // listFiles gives null when the folder does not exist or cannot be read; returning an
        // empty array spares callers a null check.
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are reversed to sort by descending time. For a file modified at
                // 200 and one at 100, Long.compare(100, 200) = -1, so the newer file comes first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return files;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        final File[] pictures = savedPictures();
        // Each cell is a square of half the display width, for example 540 px on a 1080 px wide
        // screen.
        final int cellSize = getResources().getDisplayMetrics().widthPixels / 2;
        ((GridView) findViewById(R.id.creation_grid)).setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return pictures.length;
            }

            @Override
            public Object getItem(int position) {
                return pictures[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = (ImageView) convertView;
                if (image == null) {
                    image = new ImageView(MyCreationActivity.this);
                    image.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                // The tag names the picture the cell shows, so a cell that has it is not decoded again.
                if (image.getTag() != pictures[position]) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 2 keeps every other pixel each way, so a 2000 x 1500
                    // picture comes out 1000 x 750, a quarter of the memory.
                    options.inSampleSize = 2;
                    // decodeFile returns null for a file it cannot decode, which leaves the cell
                    // blank; the tag is still set, so that file is not tried again.
                    Bitmap picture = BitmapFactory.decodeFile(pictures[position].getPath(), options);
                    image.setImageBitmap(picture);
                    image.setTag(pictures[position]);
                }
                return image;
            }
        });
    }
}
