/*
 * Runs a splash screen that shows native and banner ads, asks for storage and camera permissions,
 * and fills a grid of promoted apps read as JSON from a URL. When offline, it falls back to the
 * list saved in default shared preferences. onCreate wires everything: AppLoadTask fetches on a
 * worker thread, and parseApps fills the static mainAppList and backAppList, saves them with Gson
 * and rebinds the grid. A NetworkReceiver, registered in onCreate and unregistered in onDestroy,
 * resets appsLoaded when connectivity returns and schedules loadAppsDelayed. Because the lists are
 * static, a later onCreate in the same process rebinds them without fetching.
 */
package start;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupMenu.OnMenuItemClickListener;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennorio.pencilcaricature.BaseFragment;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

import laz.ccartooncaricature.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdConfig;
import unnamed.AppGridAdapter;
import unnamed.AppItem;
import unnamed.JsonFetcher;

public class Splash1 extends Activity 
	
{  BroadcastReceiver networkReceiver;
	private GridView grid;
	boolean networkFlag = false;
	/**
	 * Set true by parseApps only when it receives data, and set false by NetworkReceiver;
	 * loadAppsDelayed fetches only while it is false.
	 */
	boolean appsLoaded = false;
	/**
	 * Static, so every instance of this activity shares these lists and they survive its
	 * destruction. mainAppList holds the first eight fetched apps and backAppList holds the rest.
	 */
	public static ArrayList<AppItem> mainAppList = new ArrayList<AppItem>();
	public static ArrayList<AppItem> backAppList = new ArrayList<AppItem>();
	/**
	 * The fetched JSON holds an array under the data key, and each element must carry all four
	 * string fields, because parseApps reads them with getString.
	 */
	static String jsonDataKey="data",nameKey= "name",appLinkKey="app_link",iconKey="icon",accountLinkKey="account_link";
	public static String mainListPrefKey = "applistmain", backListPrefKey = "appgridback";
	private NativeAd nativeAd;
	private File tempPhotoFile;
	private static InterstitialAd interstitialAd;
	private LinearLayout rateLayout;
	private AppGridAdapter gridAdapter;
	
	/**
	 * Returns null when nothing is saved under the key, since Gson maps a null string to null. The
	 * TypeToken keeps the generic element type, so the elements come back as AppItem objects.
	 */
	public static  ArrayList<AppItem> loadAppList(Context context,String key){

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String json = prefs.getString(key, null);
		Type type = new TypeToken<ArrayList<AppItem>>(){}.getType();
		return new Gson().fromJson(json,type );
	}
	
	/**
	 * Keeps the ad in nativeAd so onDestroy can destroy it. On load, it renders a 300-height view
	 * into native_ad_container; a failed load adds nothing.
	 */
	private void loadNativeAd()
	{
		final NativeAd newNativeAd = new NativeAd(this, AdConfig.nativeAdId);
		nativeAd = newNativeAd;
        newNativeAd.setAdListener(new AdListener() {
 
            @Override
            public void onError(Ad ad, AdError error) {
 
            }
 
            @Override
            public void onAdLoaded(Ad ad) {
                View adView = NativeAdView.render(Splash1.this, newNativeAd,
                        NativeAdView.Type.HEIGHT_300);
                LinearLayout nativeAdContainer = findViewById(R.id.native_ad_container);
                nativeAdContainer.addView(adView);
            }
 
            @Override
            public void onAdClicked(Ad ad) {
            }
 
            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        newNativeAd.loadAd();
	}
	
	
	/**
	 * Start opens BaseFragment and the creation button opens MyCreationActivity. Each shows its
	 * interstitial only if that ad has already loaded, so navigation never waits on an ad.
	 */
	private void setClickListeners() {
		
		findViewById(R.id.start).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				startActivity(new Intent(Splash1.this, BaseFragment.class));
				
				if(AdConfig.secondInterstitial.isAdLoaded()){
					AdConfig.secondInterstitial.show();
				}
			}
		});
		
		findViewById(R.id.creation).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				startActivity(new Intent(Splash1.this, MyCreationActivity.class));
				
				if(AdConfig.interstitialAd.isAdLoaded()){
					AdConfig.interstitialAd.show();
				}
			
			}
		});
		
		findViewById(R.id.rate).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				rateApp();
			}
		});
		
	}
	
	/**
	 * Tries the market: scheme first and falls back to the web store URL when no app handles it.
	 * NO_HISTORY keeps the store out of this task's back stack, and NEW_DOCUMENT with
	 * MULTIPLE_TASK opens it in its own task.
	 */
	private void rateApp() {

		if (isNetworkAvailable(this)) {
			Uri uri = Uri.parse("market://details?id="
					+ getApplicationContext().getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
					| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			try {
				startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id="
								+ getApplicationContext().getPackageName())));
			}
		} else {
			Toast.makeText(getApplicationContext(),
					"No Internet Connection Available", Toast.LENGTH_SHORT)
					.show();

		}
	
		
	}
	
	/**
	 * A tap views the tapped item's app link, but only when AdConfig.hasInternet reports a
	 * connection.
	 */
	private void setupGrid() {
		grid = findViewById(R.id.gridview11);
		grid.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (AdConfig.hasInternet(Splash1.this)) {
					try {
						
						// The item comes from the grid's own list, which may be the saved one. A
						// null link throws here and is silently ignored.
						Uri uri = Uri.parse(((AppItem) parent.getItemAtPosition(position)).getAppLink()
								.toString());
						Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(goToMarket);

					} catch (Exception e) {

					}
				} else
					Toast.makeText(Splash1.this,
							"start Internet Connection", Toast.LENGTH_SHORT)
							.show();
			}
		});
	}
	
	/**
	 * Request code 1 is the case that onRequestPermissionsResult handles.
	 */
	private void requestPermissions()
	{
		ActivityCompat.requestPermissions(this, new String[] {
	            Manifest.permission.READ_EXTERNAL_STORAGE,
	            Manifest.permission.CAMERA
	    }, 1);
		
	}
	/**
	 * The adapter receives the static mainAppList object itself, not a snapshot.
	 */
	void setGridAdapter(Context context){
		gridAdapter= new AppGridAdapter(context, mainAppList);
		grid.setAdapter(gridAdapter);
	}

	/**
	 * Writes the whole list as one JSON string under the key. commit writes synchronously, and
	 * parseApps calls it on the UI thread.
	 */
	void saveAppList( Context context, ArrayList<AppItem> list, String key){

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, new Gson().toJson(list) );
		editor.commit();
	}
	
	/**
	 * True only when both storage read and camera are granted.
	 */
	public boolean hasPermissions() {
		int res = 0, resCamera = 0;
		res = ContextCompat.checkSelfPermission(
				getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
		resCamera = ContextCompat.checkSelfPermission(
				getApplicationContext(),Manifest.permission.CAMERA);

		return res == PackageManager.PERMISSION_GRANTED && resCamera == PackageManager.PERMISSION_GRANTED;
	}
	/**
	 * A network that is still connecting counts as available.
	 */
	public boolean isNetworkAvailable(Context context) {

		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// if no network is available activeNetwork will be null
		return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
	}
	
	/**
	 * Binds the list saved in preferences, not the static one. The caller checks that a saved list
	 * exists first.
	 */
	void setSavedGridAdapter(Context context){
		AppGridAdapter adp= new AppGridAdapter(context, loadAppList(this, mainListPrefKey));
		grid.setAdapter(adp);
	}

	/**
	 * After 4000 ms on the main thread, it re-checks appsLoaded and the network as they stand
	 * then. If the static list is already filled, it only rebinds the grid instead of fetching.
	 * Any exception is swallowed.
	 */
	public void loadAppsDelayed(final Context context) {

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (!appsLoaded && isNetworkAvailable(context))
					try {

						if (mainAppList.size() == 0)
							new AppLoadTask(AdConfig.jsonUrl, context).execute(new String[0]);
						else

							setGridAdapter(context);

					} catch (Exception e) {}

			}
		}, 4000);
	}

	
	/**
	 * Does not call super, so Back never finishes this activity directly. CLEAR_TOP removes
	 * activities above Exit_Activity when one is already in the stack.
	 */
	public void onBackPressed() {

		Intent intent = new Intent(this, Exit_Activity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash1);
		
		
		loadNativeAd();
		AdConfig.init(Splash1.this, AdConfig.appId);
		AdConfig.loadBanner(Splash1.this, AdConfig.bannerId);
		
		 FacebookSdk.sdkInitialize(getApplicationContext());
		 AppEventsLogger.activateApp(this);
		rateLayout=findViewById(R.id.rate);
		
		if (!hasPermissions()) {
			requestPermissions();
		}
		// Set before the receiver is registered below.
		networkFlag = true;
		setupGrid();
		
		// An empty static list means no load has filled it in this process. Online, it fetches;
		// offline, it shows the saved list if one exists. A filled list is simply rebound.
		if(mainAppList.size() == 0){
			if (isNetworkAvailable(this))
				new AppLoadTask(AdConfig.jsonUrl, this).execute(new String[0]);
			else {
				appsLoaded = false;
				if (loadAppList(this, mainListPrefKey) != null) {
					setSavedGridAdapter(this);
				}
			}
		}
			else
			setGridAdapter(this);
		// Listens for Wi-Fi state and connectivity changes. The registration must be matched by
		// the unregisterReceiver in onDestroy.
		networkReceiver = new NetworkReceiver();

		IntentFilter filter = new IntentFilter();
		filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(networkReceiver, filter);
		
		setClickListeners();
		
		// Uses external storage when it is mounted, otherwise the app's internal files directory.
		if ( Environment.MEDIA_MOUNTED.equals( Environment.getExternalStorageState() ) ) {
            tempPhotoFile = new File( Environment.getExternalStorageDirectory(), "temp_photo.jpg" );
        } else {
            tempPhotoFile = new File( getFilesDir(), "temp_photo.jpg" );
        }
		 final ImageView menuButton = findViewById(R.id.menuitem);
			findViewById(R.id.menuitem).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v2) {

					final PopupMenu popup = new PopupMenu(Splash1.this,
							menuButton);
					popup.getMenuInflater()
							.inflate(R.menu.menu_main, popup.getMenu());

					popup.setOnMenuItemClickListener(new OnMenuItemClickListener() {

						@Override
						public boolean onMenuItemClick(MenuItem item) {
							switch (item.getItemId()) {
							// Views the account link of the first main-list item. If the list is
							// empty, get(0) throws, the catch swallows it, and nothing opens.
							case R.id.more:
								if (AdConfig.hasInternet(Splash1.this))
									try {

										Uri uri = Uri.parse(mainAppList
												.get(0).getAccountLink().toString());
										Intent goToMarket = new Intent(
												Intent.ACTION_VIEW, uri);
										startActivity(goToMarket);
									} catch (Exception e) {
									}

								else
									Toast.makeText(
											Splash1.this.getApplicationContext(),
											"No Internet Connection Available",
											Toast.LENGTH_SHORT).show();
								break;

							case R.id.privacy_policy:
								if (AdConfig.hasInternet(Splash1.this))
									try {

										Uri uri = Uri
												.parse(AdConfig.privacyPolicyUrl);
										Intent goToMarket = new Intent(
												Intent.ACTION_VIEW, uri);
										// A missing handler gets a toast, while any other failure
										// is swallowed by the outer catch.
										try {
											startActivity(goToMarket);
										} catch (ActivityNotFoundException e) {
											Toast.makeText(
													Splash1.this
															.getApplicationContext(),
													" unable to find market app",
													Toast.LENGTH_SHORT).show();

										}
									} catch (Exception e) {
									}

								else
									Toast.makeText(
											Splash1.this
													.getApplicationContext(),
											"No Internet Conection Available",
											Toast.LENGTH_SHORT).show();
								break;

							}

							// Returns true for every item, so the menu click counts as handled
							// even for ids not matched above.
							return true;

						}
					});

					popup.show();

				}
			});
	}
	
	@Override
	protected void onDestroy() {
		if (nativeAd != null) {
            nativeAd.destroy();
        }
		// Matches the registerReceiver in onCreate; skipping it would leave the receiver pointing
		// at a dead activity.
		unregisterReceiver(networkReceiver);

        // Destroy the interstitial.
        if (interstitialAd != null) {
        	interstitialAd.destroy();
        }
		super.onDestroy();
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	    // Request code 1 comes from requestPermissions. The grant result is checked but leads to
	    // no action, and other codes fall through.
	    switch (requestCode) {
	        case 1:

	            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                }

	            return;
	    }
	}

	/**
	 * Raw AsyncTask: doInBackground fetches on a worker thread, and onPostExecute runs parseApps
	 * on the UI thread. The context it holds is used for saving and for the adapter.
	 */
	class AppLoadTask extends AsyncTask {
		String url;
		JSONArray apps = new JSONArray();
		Context context;

		AppLoadTask(String url, Context context) {
			this.url = url;
			this.context = context;

		}

		/**
		 * Ignores its varargs and fetches the url given to the constructor.
		 */
		protected JSONObject fetchJson(String... urls) {

			return new JsonFetcher().fetch(url);
		}

		/**
		 * With eleven apps, j from 0 to 7 fills mainAppList with eight items and j from 8 to 10
		 * puts three in backAppList. Each add saves the whole list, so the last save holds the
		 * full list. A missing key makes getString throw, which ends the loop with the items
		 * parsed so far, and the grid is still rebound.
		 */
		protected void parseApps(JSONObject data) {
			if (data != null) {
				appsLoaded = true;
				// Another fetch may have filled the lists while this one ran, so they are refilled.
				mainAppList.clear();
				backAppList.clear();
				try {
					apps = data.getJSONArray(jsonDataKey);

					for (int j = 0; j < apps.length(); j++) {
						AppItem item = new AppItem();
						JSONObject json_apps = apps.getJSONObject(j);

						String appName = json_apps.getString(nameKey);
						String appLink = json_apps.getString(appLinkKey);
						String accountLink = json_apps.getString( accountLinkKey);
						String iconLink = json_apps.getString(iconKey);
						item.setName(appName);
						item.setAppLink(appLink);
						item.setAccountLink(accountLink);
						item.setIcon(iconLink);

						// the first eight apps fill the main grid, the rest go to the shuffled back list
						if (j < 8) {
							 
								mainAppList.add(item);

								saveAppList(context, mainAppList, mainListPrefKey);
							}
							else if (j > 7){
								backAppList.add(item);
								// Shuffles after every add, so the saved back list is in shuffled
								// order rather than fetch order.
								Collections.shuffle(backAppList);
								saveAppList(context, backAppList, backListPrefKey);
							}
						

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				setGridAdapter(context);

			}
			// When data is null the grid keeps what it shows.

		}

		@Override
		protected Object doInBackground(Object[] params) {

			// Callers pass new String[0], so the params array is a String[] at run time and the
			// cast holds.
			return fetchJson((String[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			parseApps((JSONObject) result);

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Both lists are static and shared, so they are emptied before the fetch; parseApps
			// empties them again before it appends the fetched apps.
			mainAppList.clear();
			backAppList.clear();
		}

	}

	/**
	 * firstReceive belongs to each receiver instance, and onCreate makes a new one each time.
	 */
	public class NetworkReceiver extends BroadcastReceiver {

		boolean firstReceive = true;

		@Override
		public void onReceive(final Context context, final Intent intent) {
			Log.d("Network Available ", "Flag No 11");
			if (firstReceive) {
				firstReceive = false;
				networkFlag = true;

				Log.d("Network Available ", "Flag No 22");
			}
			ConnectivityManager conn = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo wifi = conn.getNetworkInfo(conn.TYPE_WIFI);
			NetworkInfo mobile = conn.getNetworkInfo(conn.TYPE_MOBILE);

			// Checks that either Wi-Fi or mobile is available, then confirms an active connection
			// before scheduling a reload.
			if ((wifi != null && wifi.isAvailable()) || (mobile != null && mobile.isAvailable())) {

				Log.d("Network Available ", "Flag No 1");

				if (isNetworkAvailable(context)) {
					Log.d("Network Available ", "Flag No 2");

					// The delayed check runs 4000 ms later, after appsLoaded is reset below, so it
					// fetches unless a task has completed with data in between; a fetch that
					// completes later replaces the lists rather than adding to them.
					loadAppsDelayed(context);
					networkFlag = false;
					appsLoaded = false;
				}
			}

		}
	}
}
