/*
 * Builds an AlertDialog with a bar in the initial colour above a five-column grid of swatches from
 * R.array.color_items. Tapping a swatch reports its colour to the listener and closes the dialog.
 * Back or Cancel report onCancel instead.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import laz.ccartooncaricature.R;

/**
 * Shows the current colour and swatches of R.array.color_items; a picked swatch is reported.
 */
public class ColorPickerDialog {

    public interface OnColorChangedListener {
        void onColorChanged(ColorPickerDialog dialog, int color);

        void onCancel(ColorPickerDialog dialog);
    }

    private final AlertDialog dialog;

    public ColorPickerDialog(final Context context, int initialColor,
            final OnColorChangedListener listener) {
        final int[] colors = context.getResources().getIntArray(R.array.color_items);
        // This is 40 dp in pixels: at a density of 2.0 it is 80 px. It sets the bar's height and
        // the height of each swatch.
        final int swatchSize = (int) (40 * context.getResources().getDisplayMetrics().density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        View current = new View(context);
        current.setBackgroundColor(initialColor);
        // The bar keeps the initial colour, because picking a swatch closes the dialog rather than
        // updating the bar.
        content.addView(current, ViewGroup.LayoutParams.MATCH_PARENT, swatchSize);

        GridView swatches = new GridView(context);
        // With five columns, 12 colours fill two full rows and two cells of a third.
        swatches.setNumColumns(5);
        swatches.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return colors.length;
            }

            @Override
            public Object getItem(int position) {
                return colors[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new view is made on each call; its width comes from the grid's column width
                // and its height is swatchSize.
                View swatch = new View(context);
                swatch.setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, swatchSize));
                swatch.setBackgroundColor(colors[position]);
                return swatch;
            }
        });
        content.addView(swatches);

        dialog = new AlertDialog.Builder(context)
                .setTitle("Pick a colour")
                .setView(content)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        listener.onCancel(ColorPickerDialog.this);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // This calls cancel rather than dismiss, so the Cancel button runs the
                        // cancel listener above and the listener hears onCancel, just as it does
                        // on back.
                        d.cancel();
                    }
                })
                .create();
        swatches.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onColorChanged(ColorPickerDialog.this, colors[position]);
                // dismiss does not fire the cancel listener, so a pick produces onColorChanged
                // alone.
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
