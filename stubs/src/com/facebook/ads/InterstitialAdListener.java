package com.facebook.ads;

/** Stand-in for the ad SDK's interstitial listener. */
public interface InterstitialAdListener {
	void onError(Ad ad, AdError error);

	void onAdLoaded(Ad ad);

	void onInterstitialDisplayed(Ad ad);

	void onInterstitialDismissed(Ad ad);

	void onAdClicked(Ad ad);
}
