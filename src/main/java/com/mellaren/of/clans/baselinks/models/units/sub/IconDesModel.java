/*
 * Icon/description pair from the units JSON; getPic turns the stored img path into a full URL.
 */
package com.mellaren.of.clans.baselinks.models.units.sub;

import app.cynotro.units.CynotroApi;

/**
 * An icon with its description (the units JSON's icon_des).
 */
public class IconDesModel {
    public String img;
    public String des;

    /**
     * Computed on every call, not stored; img itself keeps the raw JSON value.
     */
    public String getPic() {
        return CynotroApi.toAbsoluteUrl(img);
    }
}
