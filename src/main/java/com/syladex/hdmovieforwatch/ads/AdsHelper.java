/*
 * Starts the Google Mobile Ads SDK with the given context in one static call.
 */
package com.syladex.hdmovieforwatch.ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

public class AdsHelper {

    public static void init(Context context) {
        MobileAds.initialize(context);
    }
}
