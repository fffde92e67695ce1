/*
 * Holds process-wide static state for the currently selected unit, unit lists and locations, plus
 * a static reference to the running application that onCreate sets. Compat vector drawables from
 * resources are turned on twice: once when the class loads, and again in onCreate, where any
 * exception is logged rather than thrown.
 */
package com.mellaren.of.clans.baselinks._common;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.mellaren.of.clans.baselinks.models.stats.us.Location;
import com.mellaren.of.clans.baselinks.models.units.Model_Unit;

import app.ui.base.AppUtils;

import java.util.List;

public class Global_Application extends MultiDexApplication {

    /**
     * These statics are shared by every screen in the process and last only as long as the process
     * does; nothing here saves or restores them.
     */
    public static Model_Unit selectedUnit;
    public static int selectedIndex;
    public static List<Model_Unit> unitList;

    public static List<Model_Unit> allUnits;
    public static List<Model_Unit> filteredUnits;
    public static List<Location> locations;
    // The running application, for helpers called without a Context.
    public static Global_Application instance;
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        try {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

}
