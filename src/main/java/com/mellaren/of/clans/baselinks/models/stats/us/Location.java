/*
 * Place data with an optional country code, from which getPic builds a flag image URL under the
 * shared image endpoint.
 */
package com.mellaren.of.clans.baselinks.models.stats.us;

import android.text.TextUtils;

public class Location {

    public long _id;
    public String id;
    public String name;


    /**
     * Boxed, so it stays null when unset, and unboxing a null value throws.
     */
    public Boolean isCountry;
    public String countryCode;

    public String getPic() {
        String pic = "";
        // TextUtils.isEmpty treats null and "" alike, so a missing code gives "" rather than a URL
        // ending in "null.png".
        if (TextUtils.isEmpty(countryCode)) {
            return "";
        }
        pic = app.cynotro.units.CynotroApi.CYNOTRO_ENDPOINT + "/images/coc/flags/";
        return pic + countryCode + ".png";
    }
}
