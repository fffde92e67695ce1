/*
 * Three image URL strings named large, medium and small. Clan.get_pic reads small.
 */
package com.mellaren.of.clans.baselinks.models.stats.us;

public class UrlContainer {
    public String large;
    public String medium;
    public String small;
}
