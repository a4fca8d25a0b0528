/*
 * Shows the saved back list of apps as a grid and asks whether to leave: a tapped app opens its
 * link through ACTION_VIEW, Yes ends the app's activities, and No goes back to Splash1.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import java.util.ArrayList;

import laz.ccartooncaricature.R;

import unnamed.AppGridAdapter;
import unnamed.AppItem;

/**
 * The exit screen: the back list of apps, and Yes / No to leave the app or go back.
 */
public class Exit_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        final ArrayList<AppItem> apps = Splash1.loadAppList(this, Splash1.backListPrefKey);
        GridView grid = findViewById(R.id.exit_grid);
        // When nothing is saved, the grid gets no adapter and stays empty, so the click listener
        // below never fires.
        if (apps != null) {
            grid.setAdapter(new AppGridAdapter(this, apps));
        }
        grid.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(apps.get(position).getAppLink())));
            }
        });
        findViewById(R.id.yes).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity finishes this activity and every activity below it in the task
                // that shares its affinity.
                finishAffinity();
            }
        });
        findViewById(R.id.no).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Exit_Activity.this, Splash1.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });
    }
}
