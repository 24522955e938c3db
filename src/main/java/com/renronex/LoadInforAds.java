/*
 * Fetches the app list for a grid and shows it. download, which LoadBanerAds shares, reads a page
 * from server(), parses a JSON array of objects and keeps only the named keys of each as strings.
 * doInBackground runs it for "apps.json". onPostExecute, on the UI thread, appends the result to
 * the static adsList, hides the loading layout and gives the grid a new LazyAdapter of icon URLs
 * and names.
 */
package com.renronex;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.global.abframe.MagThree01_03;
import com.global.abframe.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Downloads the app list from the ad server into adsList, each entry a map of "name", "link" and
 * "image", then shows it on the grid as AllProductsActivity does for a list already loaded. When
 * the server can't be reached the list stays empty and the grid is left as it is.
 */
public class LoadInforAds extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
	public static ArrayList<HashMap<String, String>> adsList;
	private Activity activity;
	private GridView grid;
	private FrameLayout layoutLoad;
	private boolean showGrid;
	private LazyAdapter adapter;

	public LoadInforAds(Activity activity, GridView grid, FrameLayout layoutLoad, boolean showGrid,
			LazyAdapter adapter) {
		this.activity = activity;
		this.grid = grid;
		this.layoutLoad = layoutLoad;
		this.showGrid = showGrid;
		this.adapter = adapter;
	}

	/**
	 * The ad server's address, which every URL to it starts with: the system property
	 * abframe.server, or the app's own server when it is not set.
	 */
	public static String server() {
		// A value set with System.setProperty before a request redirects it, and with it the icon
		// and banner URLs built from this base.
		return System.getProperty("abframe.server", "http://203.0.113.10/public_html/android_ads/");
	}

	/**
	 * Reads the JSON array at the server's page into maps of the given keys; an empty list when
	 * the server can't be reached or answers something else.
	 */
	static ArrayList<HashMap<String, String>> download(String page, String... keys) {
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(server() + page).openConnection();
			// Connecting and each read give up after 10 seconds; the exception is caught below and
			// yields an empty list.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				MagThree01_03.copyStream(in, out);
			}
			// The whole body is collected and decoded as UTF-8 before parsing, so the answer must
			// be a single JSON array.
			JSONArray array = new JSONArray(out.toString("UTF-8"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				HashMap<String, String> map = new HashMap<String, String>();
				for (String key : keys) {
					// getString throws when an object lacks a key, which empties the whole list
					// rather than skipping that one entry.
					map.put(key, item.getString(key));
				}
				list.add(map);
			}
		} catch (Exception e) {
			Log.e("LoadInforAds", "Cannot load " + page, e);
			// Clearing drops entries parsed before the failure, so a caller gets either the full
			// list or an empty one.
			list.clear();
		}
		return list;
	}

	@Override
	protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
		return download("apps.json", "name", "link", "image");
	}

	@Override
	protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
		adsList.addAll(result);
		if (adsList.size() == 0) {
			return;
		}
		if (showGrid) {
			grid.setVisibility(View.VISIBLE);
		}
		layoutLoad.setVisibility(View.INVISIBLE);
		layoutLoad.findViewById(R.id.load_icon).clearAnimation();
		String[] lin = new String[adsList.size()];
		String[] name = new String[adsList.size()];
		for (int i = 0; i < adsList.size(); i++) {
			// Icon URLs are the server base plus "image/icon/" plus each entry's "image" value.
			lin[i] = server() + "image/icon/" + adsList.get(i).get("image");
			name[i] = adsList.get(i).get("name");
		}
		int widthScreen = AllProductsActivity.widthScreen;
		// Example: a screen 1080 wide gives cells 345 wide and 452 high, since 1080 × 0.32 = 345.6
		// and 345.6 × 1.31 ≈ 452.7, each cut down by the int cast.
		adapter = new LazyAdapter(activity, lin, name, (int) (widthScreen * 0.32), (int) (widthScreen * 0.32 * 1.31));
		grid.setAdapter(adapter);
	}
}
