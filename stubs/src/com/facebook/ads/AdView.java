package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the ad SDK's banner: an empty view, as a load fills nothing here. */
public class AdView extends View {
	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
	}

	public void loadAd() {
	}

	public void destroy() {
	}
}
