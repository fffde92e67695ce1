/*
 * Builds the picture URL for one level of a unit from the unit's name and settings plus this
 * level's pic, level and pic_type. The file name is cleaned and placed under the shared image
 * endpoint.
 */
package com.mellaren.of.clans.baselinks.models.units;

import java.util.ArrayList;
import java.util.List;

public class Model_Unit_Level implements Cloneable {

    /**
     * Static shared list of field-name strings, some of which match fields declared below.
     */
    public static final String[] bobs = new String[]{
            "pic_type", "max_queue_length",
            "level", "img", "pic"
    };
    public String pic_type;
    public String picture;
    public String pic;
    public int level;


    public List<SimpleModel> listAtrs;
    /**
     * Creates the list lazily and then returns the same instance on every call.
     */
    public List<SimpleModel> getAttrList(Model_Unit unit) {
        if (listAtrs == null) {
            listAtrs = new ArrayList<>();
        }
        return listAtrs;
    }
    public String getPic(Model_Unit unit, boolean hasGear) {
        // An empty or null pic is stored as "_", so this level keeps that value on later calls.
        if (this.pic == null || this.pic.isEmpty()) {
            this.pic = "_";
        }
        String name = unit.name;
        // Names holding "/" skip the naming rules and use the unit's img as it is.
        if (name.contains("/")) {
            return unit.img;
        }
        String picUrl = "";
        // "_" appends the level number, "0" uses the name alone, and any other pic is appended to
        // the name.
        if (this.pic.equals("_")) {
            picUrl = name + this.level;
        } else if (this.pic.equals("0")) {
            picUrl = name;
        } else {
            picUrl = name + this.pic;
        }
        //name pic
        if (pic_type != null && pic_type.equals("G")) {
            // A level pic_type of "G" overrides the choice above with the name, the level and "G",
            // for example "Foo3G".
            picUrl = name + level + "G";
        }
        if (hasGear) {
            // Gear adds "G" only from the unit's start_gear_level upward, and only when that level
            // is set above 0.
            if (unit.start_gear_level > 0 && level >= unit.start_gear_level) {
                picUrl = picUrl + "G";
            }
        }
        //unit pic
        String pic_type = unit.pic_type;
        if (pic_type != null && pic_type.length() > 0) {
            picUrl = picUrl + unit.pic_type;
        }
        // For example, the name "Fire Mage's" with level 3, pic "_", no gear and no unit pic_type
        // becomes "Fire_Mages3", and the method returns the shared endpoint plus
        // "/images/coc/units/Fire_Mages3.png".
        picUrl = picUrl.replace(" ", "_");
        picUrl = picUrl.replace(".", "");
        picUrl = picUrl.replace("-", "");
        picUrl = picUrl.replace("'", "");
        picUrl = app.cynotro.units.CynotroApi.CYNOTRO_ENDPOINT + "/images/coc/units/" + picUrl + ".png";
        return picUrl;

    }

}
