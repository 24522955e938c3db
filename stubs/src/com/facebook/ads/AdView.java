package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the ad SDK's banner: a load fills nothing here, so it shows nothing and takes no room. */
public class AdView extends View {
	/**
	 * The placement id and size are ignored, where the SDK uses both.
	 */
	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	public void loadAd() {
	}

	public void destroy() {
	}
}
