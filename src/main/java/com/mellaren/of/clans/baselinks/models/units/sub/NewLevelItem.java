/*
 * A level-gated item from the units JSON, with getters for its title, description and picture.
 */
package com.mellaren.of.clans.baselinks.models.units.sub;

import app.cynotro.units.CynotroApi;

/**
 * Something that becomes available at a level (the units JSON's new_level_items).
 */
public class NewLevelItem {
    public int level;
    public String name;
    public String des;
    public String img;

    public String getTitle() {
        return name;
    }

    public String getDES() {
        return des;
    }

    /**
     * Converted through CynotroApi on each call, so a changed endpoint setting is picked up the
     * next time it is read.
     */
    public String getPic() {
        return CynotroApi.toAbsoluteUrl(img);
    }
}
