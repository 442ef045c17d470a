/*
 * Shows a two-column grid of panorama places, either arena tour stops or food and beverage spots,
 * chosen by the LOADFOODANDB extra. On creation it looks for a cached JSON file in app-private
 * storage. If the file exists, it parses the "arenas" or "food" array on the main thread and swaps
 * in a filled adapter. Otherwise FetchPanoJSON downloads the feed in the background, writes it to
 * that cache file and hands the parsed items to the main thread in onPostExecute. Nothing here
 * deletes the cache, so once a file is written, later launches read it instead of the network.
 * Both paths build each item with getArenaPanoItemFromJSONObject.
 */
package com.zalverix.mavs.Gameday;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalverix.mavs.Adapter.ArenaPanoItemsAdapter;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.BaseNavigationActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.Util.BottomNavigationViewEx;
import com.zalverix.mavs.Util.MavsTagManager;
import com.zalverix.mavs.pojo.gameday.ArenaPanoItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArenaTourActivity extends BaseNavigationActivity implements
		ArenaPanoItemsAdapter.AdapterCallback{


	private RecyclerView mRecyclerView;
	private ArenaPanoItemsAdapter mAdapter;
	private RecyclerView.LayoutManager mLayoutManager;
	DrawerLayout homeDrawer;
	BottomNavigationViewEx bottomNavigationViewEx;
	Button btnOpenDrawer;
	FrameLayout headerLayout;
	List<ArenaPanoItem> arenaItemsList;
	/**
	 * Shared by the cache path and the background task; the task assigns it on its worker thread
	 * and returns it, but onPostExecute builds the grid from fetchedItems, not from this value.
	 */
	JSONArray jsonArray;
	String screenName = "";
	Boolean foodAndB;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		homeDrawer = BaseNavigationActivity.getDrawerLayout();

		btnOpenDrawer = (Button) findViewById(R.id.btn_openDrawerMore);
		headerLayout = (FrameLayout) findViewById(R.id.header_layout);

		//  UI: please call initBottomNavigation(bottomNavigationViewEx)
		bottomNavigationViewEx = (BottomNavigationViewEx) findViewById(R.id.navigation);
		initBottomNavigation(bottomNavigationViewEx);
		
		// The list starts empty, so the grid draws no tiles until one of the loading paths fills
		// it.
		arenaItemsList = new ArrayList<>();
		mRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
		mRecyclerView.setHasFixedSize(true);
		mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
		mRecyclerView.setLayoutManager(mLayoutManager);
		// specify an adapter
		mAdapter = new ArenaPanoItemsAdapter(this, arenaItemsList);
		mAdapter.setCallback(this);
		mRecyclerView.setAdapter(mAdapter);

		Intent intent = getIntent();
		// When the extra is missing, the arena tour is loaded; the food tiles send true.
		foodAndB = intent.getBooleanExtra("LOADFOODANDB", false);

		//Tix Analytics
		TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_FOODANDB));

		// Check if the cached file for food and bev or arena exists and load data; if it doesn't exist, load from network
		File file = getBaseContext().getFileStreamPath("arenaTour.json");

		// These names match the ones FetchPanoJSON writes, so a download for one mode is reused
		// only by later launches in that same mode.
		if (foodAndB)
			file = getBaseContext().getFileStreamPath("foodandb.json");
		if(file.exists())
		{
			Log.d("EXISTS:", "File exists");
			String contents = "";

			// A read failure is swallowed here, so contents keeps its initial value and the JSON
			// parse below decides what happens next.
			try
			{
				contents = getStringFromFile(file.getPath());
			}
			catch (Exception e)
			{

			}

			try
			{
				JSONObject jsonObject = new JSONObject(contents);
				if(foodAndB)
					jsonArray = jsonObject.getJSONArray("food");
				else
					jsonArray = jsonObject.getJSONArray("arenas");

			}
			catch (JSONException je)
			{

			}
			// A JSONException on one element is swallowed and the default ArenaPanoItem is added
			// in its place, so the list length always equals the array length.
			for(int i = 0; i<jsonArray.length(); i++)
			{
				ArenaPanoItem arenaPanoItem = new ArenaPanoItem();
				try
				{
					arenaPanoItem = getArenaPanoItemFromJSONObject(jsonArray.getJSONObject(i));
				}
				catch (JSONException e)
				{

				}
				arenaItemsList.add(arenaPanoItem);
			}

			// The new adapter makes the grid show the list that was just filled.
			mAdapter = new ArenaPanoItemsAdapter(getApplicationContext(), arenaItemsList);
			mRecyclerView.setAdapter(mAdapter);

		}
		else {

			// No cache file yet, so the feed is fetched from the network and cached for later
			// launches.
			getArenaTourItems();
		}

		// Get tracker.
		Tracker tracker = ((AnalyticsSampleApp) getApplication()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
		tracker.setScreenName(getResources().getString(R.string.ANALYTICS_VIEW_ARENATOUR));
		tracker.send(new HitBuilders.ScreenViewBuilder().build());



	}

	@Override
	protected void onStart() {
		super.onStart();
		// Start and stop reports are paired in onStart and onStop so analytics can measure time on
		// this screen.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Update the Bottom Navigation state
		updateNavigationBarState(true);
	}

	public void launchSimplePanoViewActivity(){
		Intent simplePanoViewIntent = new Intent(this, SimplePanoViewerActivity.class);
		startActivity(simplePanoViewIntent);
	}

	/**
	 * The mode flag is copied into the task before execute() because the task reads it on its
	 * background thread.
	 */
	protected void getArenaTourItems(){
		ArenaTourActivity.FetchPanoJSON fetchPanoJSON = new ArenaTourActivity.FetchPanoJSON();
		fetchPanoJSON.isFoodAndB = foodAndB;
		fetchPanoJSON.execute();
	}

	/**
	 * An inner class, so it can read and write the activity's list, adapter, recycler view and
	 * jsonArray directly.
	 */
	public class FetchPanoJSON extends AsyncTask<String, Void, JSONArray> {
		public boolean isFoodAndB;
		/**
		 * Items are gathered here on the worker thread and only added to arenaItemsList on the
		 * main thread, so the adapter's list never changes off the main thread.
		 */
		private final List<ArenaPanoItem> fetchedItems = new ArrayList<>();
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadingAnimation.setVisibility(View.VISIBLE);
		}

		@Override
		protected JSONArray doInBackground(String... urls) {
			HttpURLConnection httpUrlConnection = null;
			try {

				// Each URL comes from MavsTagManager under a key, with a string resource as the
				// default; in food mode a second lookup replaces the URL before the connection
				// opens.
				String feedURL ="";
						feedURL=new MavsTagManager (
						getApplicationContext(),
						"kArenaTourURL",getResources().getString(R.string.arena_tour_url)).initTagManager();
				URL url = new URL(feedURL);
				if(isFoodAndB) {
					feedURL=new MavsTagManager (
							getApplicationContext(),
							"kArenaFoodTourURL",getResources().getString(R.string.food_url)).initTagManager();
				url = new URL(feedURL);

				}
				httpUrlConnection = (HttpURLConnection) url.openConnection();

				httpUrlConnection.setRequestMethod("GET");
				httpUrlConnection.setRequestProperty("Content-length", "0");
				httpUrlConnection.setUseCaches(false);
				httpUrlConnection.setAllowUserInteraction(false);
				httpUrlConnection.connect();

				// The status code is read but not checked; an error status makes getInputStream
				// throw an IOException, which is caught below, so fetchedItems stays empty.
				httpUrlConnection.getResponseCode();
				BufferedReader streamReader = new BufferedReader(new InputStreamReader(httpUrlConnection.getInputStream()));
				StringBuilder responseStrBuilder = new StringBuilder();
				String inputStr;
				try {
					// Each line gets a "\n", so the cached text ends with a newline.
					while ((inputStr = streamReader.readLine()) != null)
						responseStrBuilder.append(inputStr + "\n");
				} finally {
					streamReader.close();
				}
				String jsonString = responseStrBuilder.toString();

				// Save in file system for caching and reuse
				String fileName = "arenaTour.json";
				if (isFoodAndB)
					fileName = "foodandb.json";
				FileOutputStream outputStream;

				// The body is written before it is parsed, so any response that was read replaces
				// the cache even if the JSON step then fails; MODE_PRIVATE overwrites the old
				// content.
				outputStream = openFileOutput(fileName, Context.MODE_PRIVATE);
				try {
					outputStream.write(jsonString.getBytes());
				} finally {
					outputStream.close();
				}

				JSONObject object = new JSONObject(jsonString);
				// Traverse the JSON array and build the items.
				if (isFoodAndB) {
					jsonArray = object.getJSONArray("food");
				} else {
					jsonArray = object.getJSONArray("arenas");
				}
				for (int i = 0; i < jsonArray.length(); i++) {
					ArenaPanoItem arenaPanoItem = new ArenaPanoItem();
					JSONObject itemObj = jsonArray.getJSONObject(i);
					arenaPanoItem = getArenaPanoItemFromJSONObject(itemObj);
					// Items are collected on the background thread and moved into the list by
					// onPostExecute on the main thread.
					fetchedItems.add(arenaPanoItem);
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (ProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				// Disconnecting in finally releases the connection on both success and every
				// caught exception.
				if (httpUrlConnection != null)
					httpUrlConnection.disconnect();
			}

			return jsonArray;
		}

		@Override
		protected void onPostExecute(JSONArray s) {
			super.onPostExecute(s);

			// Runs on the main thread; after a failure fetchedItems is empty, so the grid stays
			// empty but the loading animation is still hidden.
			arenaItemsList.addAll(fetchedItems);
			mAdapter = new ArenaPanoItemsAdapter(getApplicationContext(), arenaItemsList);
			mRecyclerView.setAdapter(mAdapter);
			loadingAnimation.setVisibility(View.GONE);
		}
	}


	/**
	 * Needs all seven keys; getString or getDouble throws on a missing one, and because the
	 * setters run only after every read, a missing key returns an item with no fields set. x and y
	 * are read as doubles and narrowed to float.
	 */
	public ArenaPanoItem getArenaPanoItemFromJSONObject(JSONObject itemObj){
		ArenaPanoItem arenaPanoItem = new ArenaPanoItem();
		try {
			String title = itemObj.getString("title");
			String lat = itemObj.getString("lat");
			String lng = itemObj.getString("lng");
			float x = (float)itemObj.getDouble("x");
			float y = (float)itemObj.getDouble("y");
			String panoId = itemObj.getString("panoId");
			String thumbnail = itemObj.getString("thumbnail");
			//Set values to the array object.
			arenaPanoItem.setArenaPlaceName(title);
			arenaPanoItem.setArenaPlaceLat(lat);
			arenaPanoItem.setArenaPlaceLong(lng);
			arenaPanoItem.setArenaPlaceX(x);
			arenaPanoItem.setArenaPlaceY(y);
			arenaPanoItem.setArenaPlacePanoID(panoId);
			arenaPanoItem.setThumbnailImage(thumbnail);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return arenaPanoItem;
	}


	// Reads a cached file into a string
	public static String getStringFromFile (String filePath) throws Exception {
		File fl = new File(filePath);
		FileInputStream fin = new FileInputStream(fl);
		String ret = convertStreamToString(fin);
		//Make sure you close all streams.
		fin.close();
		return ret;
	}

	/**
	 * Reads line by line and adds "\n" after each line, so "a\r\nb" becomes "a\nb\n". Closing the
	 * reader also closes the stream passed in.
	 */
	public static String convertStreamToString(InputStream is) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		while ((line = reader.readLine()) != null) {
			sb.append(line).append("\n");
		}
		reader.close();
		return sb.toString();
	}

	@Override
	public void handleCallBack() {
		//Implement callBack here from the ArenaPanoItems adapter.
		Log.d("CALLBACK", "Implement callback");
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_arena_tour;
	}

	@Override
	public int getNavigationMenuItemId() {
		return R.id.nav_gameday;
	}
}
