/*
 * Sends one GET request off the UI thread to the server's click page, with the link and type as
 * URL-encoded query values.
 */
package com.renronex;

import android.os.AsyncTask;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Reports a click on a listed app to the ad server: its link, and its type ("1" from the app
 * list, "2" from the banners). A report that can't be sent is only logged.
 */
public class UpdateThongKe extends AsyncTask<Void, Void, Void> {
	private String link;
	private String type;

	public UpdateThongKe(String link, String type) {
		this.link = link;
		this.type = type;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(LoadInforAds.server() + "click?link="
					+ URLEncoder.encode(link, "UTF-8") + "&type=" + URLEncoder.encode(type, "UTF-8")).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// getResponseCode makes the request go out; the status and body are ignored, and the
			// connection is closed right after.
			connection.getResponseCode();
			connection.disconnect();
		} catch (Exception e) {
			Log.e("UpdateThongKe", "Cannot report the click", e);
		}
		return null;
	}
}
