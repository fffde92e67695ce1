// Stand-in for the app's interstitial ad wrapper: no ad ever loads, so show runs the action at once.
package com.mellaren.of.clans.baselinks.ads.interstitial;

import android.content.Context;

public abstract class FragmentBackHandler {
    public FragmentBackHandler(Context context) {
    }

    /** Would show the interstitial first (unless ignoreAd); with no ad loaded the action runs now. */
    public void show(boolean ignoreAd) {
        onAction();
    }

    public abstract void onAction();
}
