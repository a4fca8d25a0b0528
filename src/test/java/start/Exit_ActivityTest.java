/*
 * Tests the exit screen. The back-app list that setUp stores as JSON in default shared preferences
 * is shown in the exit grid, tapping an entry opens its store link, and the two buttons either
 * finish the screen or return to the start screen.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppTesting.finishBackgroundTasks;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.GridView;

import com.google.gson.Gson;

import java.util.ArrayList;

import laz.ccartooncaricature.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppItem;

@RunWith(RobolectricTestRunner.class)
public class Exit_ActivityTest {
    private Exit_Activity exit;

    @After
    public void tearDown() throws Exception {
        finishBackgroundTasks();
    }

    @Before
    public void setUp() {
        ArrayList<AppItem> back = new ArrayList<AppItem>();
        for (int i = 9; i <= 10; i++) {
            AppItem app = new AppItem();
            app.setName("Back App " + i);
            app.setAppLink("market://details?id=com.example.app" + i);
            back.add(app);
        }
        // The list is saved with commit before the activity is built, so it is already in
        // preferences when the activity is created. It holds two entries, apps 9 and 10.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(Splash1.backListPrefKey, new Gson().toJson(back)).commit();
        exit = Robolectric.buildActivity(Exit_Activity.class).setup().get();
    }

    @Test
    public void showsSavedBackListAndTapOpensLink() {
        GridView grid = exit.findViewById(R.id.exit_grid);
        assertEquals(2, grid.getAdapter().getCount());
        // Position 1 is the second saved entry, app 10, so its market link must be the URI opened
        // with ACTION_VIEW.
        grid.performItemClick(null, 1, 1);
        Intent opened = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.app10"), opened.getData());
    }

    @Test
    public void yesFinishesAppAndNoReturnsHome() {
        // 'No' must both start Splash1 and finish the exit screen.
        exit.findViewById(R.id.no).performClick();
        assertEquals(Splash1.class.getName(),
                shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());

        // A fresh activity is built because the first one is already finishing. Its 'yes' must
        // finish the screen without starting anything.
        Exit_Activity other = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        other.findViewById(R.id.yes).performClick();
        assertTrue(other.isFinishing());
        assertEquals(null, shadowOf(other).getNextStartedActivity());
    }
}
