/*
 * doInBackground fetches "baners.json" through LoadInforAds.download off the UI thread.
 * onPostExecute then appends the result to the static adsList, hides the loading layout, builds
 * banner image URLs and names, and sets a new BanerAdapter on AllBanerActivity's lv. The activity
 * given must be an AllBanerActivity, since onPostExecute casts it.
 */
package com.renronex;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.FrameLayout;

import com.global.abframe.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Downloads the banner list from the ad server into adsList, each entry a map of "name", "link"
 * and "baner", then shows it on the given AllBanerActivity's lv as that activity does for a list
 * already loaded. When the server can't be reached the list stays empty.
 */
public class LoadBanerAds extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
	public static ArrayList<HashMap<String, String>> adsList;
	private Activity activity;
	private FrameLayout layoutLoad;
	private boolean showGrid;
	private BanerAdapter adapter;

	public LoadBanerAds(Activity activity, FrameLayout layoutLoad, boolean showGrid, BanerAdapter adapter) {
		this.activity = activity;
		this.layoutLoad = layoutLoad;
		this.showGrid = showGrid;
		this.adapter = adapter;
	}

	@Override
	protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
		return LoadInforAds.download("baners.json", "name", "link", "baner");
	}

	@Override
	protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
		// New entries are added to whatever adsList already holds; if the total is empty, the
		// loading layout and the list stay as they are.
		adsList.addAll(result);
		if (adsList.size() == 0) {
			return;
		}
		if (showGrid) {
			((AllBanerActivity) activity).lv.setVisibility(View.VISIBLE);
		}
		layoutLoad.setVisibility(View.INVISIBLE);
		layoutLoad.findViewById(R.id.load_icon).clearAnimation();
		String[] lin = new String[adsList.size()];
		String[] name = new String[adsList.size()];
		for (int i = 0; i < adsList.size(); i++) {
			lin[i] = LoadInforAds.server() + "image/baner/" + adsList.get(i).get("baner");
			name[i] = adsList.get(i).get("name");
		}
		int widthScreen = AllBanerActivity.widthScreen;
		// The banner height is the width divided by 1.226: a screen 1080 wide gives 880.
		adapter = new BanerAdapter(activity, lin, name, widthScreen, (int) (widthScreen / 1.226));
		((AllBanerActivity) activity).lv.setAdapter(adapter);
	}
}
