// Stand-in for the Google Mobile Ads SDK start; no ads are served here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context, String appId) {
        Log.d("MobileAds", "ads disabled: " + appId);
    }
}
