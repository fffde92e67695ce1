/*
 * Plain holder that pairs a string id and name with an int icon id, all set by the constructor.
 */
package com.mellaren.of.clans.baselinks.models;

public class MapCatModel {
    public String id;
    public String name;
    public int iconId;

    public MapCatModel(String id, String name, int iconId) {
        this.iconId = iconId;
        this.id = id;
        this.name = name;
    }
}
