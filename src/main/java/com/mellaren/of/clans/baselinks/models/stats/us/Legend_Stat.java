/*
 * Holds a legend trophy count plus best, current and previous season entries.
 */
package com.mellaren.of.clans.baselinks.models.stats.us;

public class Legend_Stat {
    public int legendTrophies;
    public Legend_Stat_Sub bestSeason;
    public Legend_Stat_Sub currentSeason;
    public Legend_Stat_Sub previousSeason;
}
