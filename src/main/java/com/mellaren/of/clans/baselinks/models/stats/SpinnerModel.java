/*
 * Plain holder for one selectable entry with an id, name and name_code, and its picture held
 * either as a string pic or as an int picResId.
 */
package com.mellaren.of.clans.baselinks.models.stats;

public class SpinnerModel {
    public String name;
    public String name_code;
    public String id;
    public int picResId;
    public String pic;

    /**
     * Each constructor sets only one picture form, so the other stays null or 0.
     */
    public SpinnerModel(String id, String name, String name_code, String pic) {
        this.id = id;
        this.name = name;
        this.name_code = name_code;
        this.pic = pic;
    }

    public SpinnerModel(String id, String name, String name_code, int picResId) {
        this.id = id;
        this.name = name;
        this.name_code = name_code;
        this.picResId = picResId;
    }
}
