package com.facebook.ads;

/** Stand-in for the ad SDK's settings: there is no ad network here, so a test device changes nothing. */
public class AdSettings {
	public static void addTestDevice(String deviceHash) {
	}
}
