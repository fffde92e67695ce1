/*
 * One season entry made of an id string, a rank and a trophy count.
 */
package com.mellaren.of.clans.baselinks.models.stats.us;

public class Legend_Stat_Sub {
    public String id;
    public int rank;
    public int trophies;
}
