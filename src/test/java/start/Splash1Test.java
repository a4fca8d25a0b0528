/*
 * Tests the start screen Splash1. It covers the more-apps grid filled from a JSON feed, the main
 * and back lists kept both in static fields and in shared preferences, the store and menu links,
 * the permission requests and the retry after a connectivity broadcast. setUp empties the static
 * lists and calls startFeed before each test. startOnline grants permissions and waits until the
 * grid holds eight apps. Most tests then click views and read the intent or toast that Robolectric
 * recorded, calling goOffline before checking the offline paths.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppTesting.finishBackgroundTasks;
import static testing.AppTesting.goOffline;
import static testing.AppTesting.startFeed;
import static testing.AppTesting.waitFor;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.PopupMenu;

import com.rennorio.pencilcaricature.BaseFragment;

import java.util.ArrayList;

import laz.ccartooncaricature.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdConfig;
import unnamed.AppItem;

@RunWith(RobolectricTestRunner.class)
public class Splash1Test {

    @After
    public void tearDown() throws Exception {
        finishBackgroundTasks();
    }

    @Before
    public void setUp() throws Exception {
        // These lists are static, so without clearing them, apps from a previous test would
        // remain.
        Splash1.mainAppList.clear();
        Splash1.backAppList.clear();
        startFeed();
    }

    private Splash1 startOnline() throws Exception {
        // Permissions are granted before the activity is built. The permission test shows that
        // without them, Splash1 requests both at start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        final Splash1 splash = Robolectric.buildActivity(Splash1.class).setup().get();
        // The wait ends only once the adapter holds eight apps, so callers can click grid
        // positions right away.
        waitFor(() -> grid(splash).getAdapter() != null && grid(splash).getAdapter().getCount() == 8);
        return splash;
    }

    private static GridView grid(Splash1 splash) {
        return splash.findViewById(R.id.gridview11);
    }

    @Test
    public void onlineStartShowsFirstEightAppsAndSavesBothLists() throws Exception {
        Splash1 splash = startOnline();
        assertEquals("Sample App 1", ((AppItem) grid(splash).getAdapter().getItem(0)).getName());
        // The feed yields eight main apps and four back apps, and both lists must also be saved
        // under their preference keys.
        assertEquals(4, Splash1.backAppList.size());
        assertEquals(8, Splash1.loadAppList(splash, Splash1.mainListPrefKey).size());
        assertEquals(4, Splash1.loadAppList(splash, Splash1.backListPrefKey).size());
    }

    @Test
    public void offlineStartShowsSavedApps() {
        AppItem saved = new AppItem();
        saved.setName("Saved App");
        ArrayList<AppItem> list = new ArrayList<AppItem>();
        list.add(saved);
        // Only a saved main list exists here and the start is offline, so the single grid entry
        // must come from preferences.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(Splash1.mainListPrefKey, new com.google.gson.Gson().toJson(list)).commit();
        goOffline();
        Splash1 splash = Robolectric.buildActivity(Splash1.class).setup().get();
        assertEquals(1, grid(splash).getAdapter().getCount());
        assertEquals("Saved App", ((AppItem) grid(splash).getAdapter().getItem(0)).getName());
    }

    @Test
    public void failedFetchLeavesGridEmptyAndAppsNotLoaded() throws Exception {
        String url = AdConfig.jsonUrl;
        // Points the static feed URL at a local address expected to fail. It is restored in
        // finally because the field is static and shared by every later test.
        AdConfig.jsonUrl = "http://localhost:8642/missing.json";
        try {
            final Splash1 splash = Robolectric.buildActivity(Splash1.class).setup().get();
            // The background fetch must complete and the main looper must run its result before
            // the test checks that no adapter was set and that the flag stayed false.
            finishBackgroundTasks();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(null, grid(splash).getAdapter());
            assertFalse(splash.appsLoaded);
        } finally {
            AdConfig.jsonUrl = url;
        }
    }

    @Test
    public void tappingAppOpensItsLinkAndOfflineShowsToast() throws Exception {
        Splash1 splash = startOnline();
        GridView grid = grid(splash);
        // Position 2 is the third feed app, whose link ends in app3.
        grid.performItemClick(null, 2, 2);
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.app3"), opened.getData());

        goOffline();
        // Offline, the same tap shows a toast and starts nothing.
        grid.performItemClick(null, 2, 2);
        assertEquals("start Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void rateOpensStorePageAndOfflineShowsToast() throws Exception {
        Splash1 splash = startOnline();
        splash.findViewById(R.id.rate).performClick();
        Intent opened = shadowOf(splash).getNextStartedActivity();
        // The rate button links to this app's own store page, built from its package name.
        assertEquals(Uri.parse("market://details?id=" + splash.getPackageName()), opened.getData());

        goOffline();
        splash.findViewById(R.id.rate).performClick();
        assertEquals("No Internet Connection Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuOpensMoreAppsAndPrivacyPolicy() throws Exception {
        Splash1 splash = startOnline();
        splash.findViewById(R.id.menuitem).performClick();
        // Robolectric keeps the last popup shown, so its click listener can be invoked directly
        // with items taken from its menu.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        ShadowPopupMenu menu = shadowOf(popup);

        menu.getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.more));
        assertEquals(Uri.parse("market://search?q=pub:Example+Studio"),
                shadowOf(splash).getNextStartedActivity().getData());

        menu.getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.privacy_policy));
        assertEquals(Uri.parse(AdConfig.privacyPolicyUrl),
                shadowOf(splash).getNextStartedActivity().getData());

        goOffline();
        menu.getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.more));
        assertEquals("No Internet Connection Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buttonsOpenEditorCreationsAndExit() throws Exception {
        Splash1 splash = startOnline();
        splash.findViewById(R.id.start).performClick();
        assertEquals(BaseFragment.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        splash.findViewById(R.id.creation).performClick();
        assertEquals(MyCreationActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The back press opens the exit screen instead of leaving directly.
        splash.onBackPressed();
        assertEquals(Exit_Activity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void asksForStorageAndCameraWhenNotGranted() {
        Splash1 splash = Robolectric.buildActivity(Splash1.class).setup().get();
        // Without granted permissions, the start requests them with request code 1, with CAMERA
        // second in the array.
        assertNotNull(shadowOf(splash).getLastRequestedPermission());
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.CAMERA,
                shadowOf(splash).getLastRequestedPermission().requestedPermissions[1]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Once both permissions are granted, a new start must request nothing.
        Splash1 granted = Robolectric.buildActivity(Splash1.class).setup().get();
        assertEquals(null, shadowOf(granted).getLastRequestedPermission());
    }

    @Test
    public void connectivityBroadcastLoadsAppsAfterDelay() throws Exception {
        goOffline();
        ActivityController<Splash1> controller = Robolectric.buildActivity(Splash1.class).setup();
        final Splash1 splash = controller.get();
        assertEquals(null, grid(splash).getAdapter());

        shadowOf((android.net.ConnectivityManager) splash.getSystemService(CONNECTIVITY))
                .setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                        android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                        android.net.NetworkInfo.State.CONNECTED));
        splash.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        // At 3.9 s after the broadcast the grid is still empty, and another 0.2 s passes the
        // delay. So the load starts after 3.9 s and no later than 4.1 s.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3900));
        assertEquals(null, grid(splash).getAdapter());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        // The fetch runs in the background, so waitFor polls until all eight apps appear.
        waitFor(() -> grid(splash).getAdapter() != null && grid(splash).getAdapter().getCount() == 8);
        assertTrue(splash.appsLoaded);
    }

    @Test
    public void fetchThatEndsAfterAnotherReplacesTheApps() throws Exception {
        final ArrayList<Runnable> queued = new ArrayList<Runnable>();
        // Fetch tasks are queued instead of run, so the test controls when each one completes.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        Splash1 splash = Robolectric.buildActivity(Splash1.class).setup().get();
        splash.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(4100));
        // One fetch is queued at start, and one more by the delayed check 4.1 s after the
        // broadcast.
        assertEquals("the delayed check fetched again", 2, queued.size());
        for (Runnable fetch : queued) {
            fetch.run();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After both fetches complete, the lists hold 8 and 4, not 16 and 8, so the later result
        // replaces the earlier one rather than adding to it.
        assertEquals(8, Splash1.mainAppList.size());
        assertEquals(4, Splash1.backAppList.size());
    }

    /**
     * This key is passed to getSystemService to reach the ConnectivityManager whose active network
     * the broadcast test changes.
     */
    private static final String CONNECTIVITY = android.content.Context.CONNECTIVITY_SERVICE;
}
