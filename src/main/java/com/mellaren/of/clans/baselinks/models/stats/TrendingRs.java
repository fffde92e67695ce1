/*
 * Holds two int values, trending_icon and trending_color, fixed by the constructor.
 */
package com.mellaren.of.clans.baselinks.models.stats;

public class TrendingRs {

    public int trending_color;
    public int trending_icon;

    /**
     * The icon comes first in the argument order, which is the reverse of the order the fields are
     * declared in.
     */
    public TrendingRs(int trending_icon, int trending_color) {
        this.trending_color = trending_color;
        this.trending_icon = trending_icon;
    }
}
