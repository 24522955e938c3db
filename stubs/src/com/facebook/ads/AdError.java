package com.facebook.ads;

/** Stand-in for the ad SDK's error: says why no ad was shown. */
public class AdError {
	/**
	 * Unlike the SDK's NO_FILL, it carries no error code.
	 */
	public static final AdError NO_FILL = new AdError("No fill: there is no ad network here");

	private final String errorMessage;

	public AdError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
