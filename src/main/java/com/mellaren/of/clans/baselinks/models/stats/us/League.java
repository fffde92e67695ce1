/*
 * League data: an int id, a name, and icon URLs held in a UrlContainer.
 */
package com.mellaren.of.clans.baselinks.models.stats.us;

public class League {
    public int id;
    public String name;
    public UrlContainer iconUrls;
}
