/*
 * Plain item holding an id, name, description, value, parent id and url, with an image given as an
 * int resource id or as a pic_name that get_pic turns into a URL.
 */
package com.mellaren.of.clans.baselinks.models.units;

import app.ui.base.AppUtils;

public class HomeModel {
    public String id;
    public String des;
    public String name;
    public int value;
    public String pic_name;
    public int imgResId;
    public String parentId;
    public String url;

    public HomeModel() {
    }

    public HomeModel(String id, String name, int imgResId, String parentId) {
        this.id = id;
        this.name = name;
        this.imgResId = imgResId;
        this.parentId = parentId;
    }


    /**
     * Hands pic_name and true to AppUtils.toImageUrl and returns that result unchanged.
     */
    public String get_pic() {
        String pic = AppUtils.toImageUrl(pic_name, true);
        return pic;
    }
}
