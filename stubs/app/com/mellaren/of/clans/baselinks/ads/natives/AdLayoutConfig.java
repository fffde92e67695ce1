// Stand-in for the native ad row layout setting of the ad list wrapper.
package com.mellaren.of.clans.baselinks.ads.natives;

public class AdLayoutConfig {
    public final int layoutId;

    public AdLayoutConfig(int layoutId) {
        this.layoutId = layoutId;
    }
}
