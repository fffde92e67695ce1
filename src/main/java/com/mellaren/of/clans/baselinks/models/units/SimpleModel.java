package com.mellaren.of.clans.baselinks.models.units;

import android.graphics.drawable.Drawable;

/**
 * A row in attribute lists. compareValue defaults to 0 and isNumber to false.
 */
public class SimpleModel {
    public String value;
    public float compareValue=0;
    public String name;
    public String pic;

    // Set on screen only; transient keeps Gson (units JSON, notes cache) away from the Drawable type.
    public transient Drawable drawable;
    public int typeAtrr;
    public Boolean isNumber = false;
    public boolean isShow;
}
