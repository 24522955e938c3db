package com.facebook.ads;

import android.content.Context;

/** Stand-in for the ad SDK's interstitial: a load fills nothing and tells the listener so. */
public class InterstitialAd implements Ad {
	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	/**
	 * Calls onError at once, inside loadAd; the SDK reports later, after its request.
	 */
	public void loadAd() {
		if (listener != null) {
			listener.onError(this, AdError.NO_FILL);
		}
	}

	public void show() {
	}

	public void destroy() {
		listener = null;
	}
}
