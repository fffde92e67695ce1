/*
 * One named item with its village, current level and maximum level. get_pic resolves its picture
 * from the name alone.
 */
package com.mellaren.of.clans.baselinks.models.stats.us;

import app.ui.base.AppUtils;

public class PlayerItemLevel {

    public String village;
    public String name;
    public int maxLevel;
    public int level;

    /**
     * Uses the same AppUtils.getStickerUrl helper that Model_Unit.getPic uses for unit pictures.
     */
    public String get_pic() {
        String pic = AppUtils.getStickerUrl(name);
        return pic;
    }
}
