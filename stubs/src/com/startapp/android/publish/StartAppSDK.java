package com.startapp.android.publish;

import android.app.Activity;

/** Stand-in for the ad SDK's set-up: there is no ad network here, so it does nothing. */
public class StartAppSDK {
	public static void init(Activity activity, String appId, boolean returnAds) {
	}
}
