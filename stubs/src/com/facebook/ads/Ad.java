package com.facebook.ads;

/** Stand-in for the ad SDK's ad handle: there is no ad network here, so it carries nothing. */
public interface Ad {
}
