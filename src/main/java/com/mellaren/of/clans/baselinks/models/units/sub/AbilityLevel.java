/*
 * One ability level, filled by Gson from the units JSON. The String fields are shown as text and
 * never parsed here. getAttrList converts the set fields into SimpleModel rows once and keeps them
 * in listAtrs.
 */
package com.mellaren.of.clans.baselinks.models.units.sub;

import com.mellaren.of.clans.baselinks.models.units.SimpleModel;

import app.units.UnitLookup;

import java.util.List;

/**
 * One ability level. Gson fills the level and its attributes from the units JSON; getAttrList
 * turns the filled attributes into rows, as the unit levels' rows are made from their JSON.
 */
public class AbilityLevel {
    public int level;
    public String ability_time;
    public String damage_increase;
    public String speed_increase;
    public String hit_points_recovery;
    public String summoned_units;

    /**
     * Public cache behind getAttrList; setting it back to null makes the next getAttrList call
     * rebuild it from the current field values.
     */
    public List<SimpleModel> listAtrs;

    // Built on first call (unset attributes give no row); the same list is returned afterwards.
    public List<SimpleModel> getAttrList() {
        // reflectModels gets this object and the field names level and listAtrs. Because the
        // result is stored in listAtrs, fields changed after the first call do not show until the
        // cache is cleared.
        if (listAtrs == null)
            listAtrs = UnitLookup.reflectModels(new String[]{"level", "listAtrs"}, this, -1);
        return listAtrs;
    }
}
