// Stand-in for the ad library's request settings (no ads are requested).
package com.mellaren.of.clans.baselinks.ads.interstitial;

public class AdSettings {
    public static final AdSettings DEFAULT = new AdSettings();
}
