package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's SDK, which is not rebuilt here: initializing it does nothing, and
 * the app shows no ads.
 */
public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
