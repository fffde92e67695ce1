package app.ui.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import b.b.k.k_2;
import b.b.o.c_2;
import b.i.e.m_2;

import com.mellaren.of.clans.baselinks._activities.DetailActivity;
import com.mellaren.of.clans.baselinks._common.Global_Application;
import com.mellaren.of.clans.baselinks.models.units.Model_Unit;
import com.clashlinks.cocbase.pro.R;

import app.format.NumberFormats;

import java.io.File;

public class AppUtils {

    /**
     * Builds the dialog through the k_2.a_2 fields as they stand; the listener stored in a.k opens
     * the store.
     */
    public static void showMoreAppsDialog(final Context context) {
        try {
            k_2.a_2 dialogBuilder = new k_2.a_2(new c_2(context, R.style.myDialog ));
            dialogBuilder.a.f = (context.getString(R.string.more_app));
            dialogBuilder.a.h = (context.getString(R.string.str_moreapp_content));
            dialogBuilder.a.i = context.getString(R.string.get_more_app);
            dialogBuilder.a.k = new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int id) {
                    final String appPackageName = context.getString(R.string.app_store);
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://search?q=pub:" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        // If the browser fallback also fails, the tap silently does nothing.
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/developer?id="
                                            + context.getString(R.string.app_store))));
                        } catch (Exception e) {
                        }
                    }
                }
            };
            dialogBuilder.a.l = context.getString(R.string.later);
            dialogBuilder.a.n = new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int id) {
                }
            };
            dialogBuilder.a().show();
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Returns a column count of at least 1. Default mode divides 60% of the screen width by
     * cardSpace; otherwise the rule below applies.
     */
    public static int computeColumns(final Context context,final int cardSpace, final boolean isDefault) {
        int columnsWidth;
        int mSpanSize=cardSpace;
        if(mSpanSize==0){
            mSpanSize = 1; // avoid division by zero
        }
        int screenWidth = NumberFormats.screenWidthDp(context);
        if (screenWidth <= 0)
            return 1;

        if(isDefault){
            // Example: 360 dp wide and cardSpace 100 gives 216, then 216 / 100 = 2; integer
            // division truncates before Math.round, so the round has no effect.
            int columnWidth = Math.round(Math.round(screenWidth * 0.6f));
            columnsWidth = Math.round(columnWidth / mSpanSize);
        }
        else
        {
            try {
                screenWidth = NumberFormats.screenWidthDp(context);
                if (screenWidth > 0) {
                    // Below 600 dp the divisor is half the width, so the result is 2 for normal
                    // widths (360 / 180 = 2); from 600 dp it is width / cardSpace, e.g. 800 / 200
                    // = 4.
                    int dp = screenWidth < 600 ? Math.round(screenWidth / 2) : mSpanSize;
                    columnsWidth = Math.round(screenWidth / dp);
                    if (columnsWidth <= 0) {
                        columnsWidth = 1;
                    }
                } else {
                    columnsWidth = 1;
                }
            } catch (Exception ex) {
                // A width of 1 dp makes the divisor 0; the ArithmeticException lands here.
                columnsWidth = 1;
            }
        }

        if (columnsWidth <= 0) {
            columnsWidth = 1;
        }
        return columnsWidth;
    }

    /**
     * Fields b and c of m_2 are set as they stand; failures are logged, not thrown.
     */
    public static void shareText(Activity context, String textToShare) {
        try {
            m_2 shareIntent = new m_2(context);
            shareIntent.b.setType("text/plain");
            shareIntent.c = "Share Base Link";
            shareIntent.b.putExtra(Intent.EXTRA_TEXT, (CharSequence) textToShare);
            shareIntent.a();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Columns = width in dp / cardSize, truncated: 411 / 120 = 3. A cardSize of 0 throws and
     * returns 1, as do results of 0 or less.
     */
    public static int computeSpanCount(Context context, int cardSize) {
        try {
            int screenWidth = NumberFormats.screenWidthDp(context);
            if (screenWidth <= 0) {
                return 1;
            }
            int columns = Math.round(screenWidth / cardSize);
            if (columns <= 0) {
                return 1;
            }
            return columns;
        } catch (Exception ex) {
            return 1;
        }
    }

    // true on every third call
    public static Boolean shouldShowInterstitial() {
        if (!ENABLED) return false;
        // The counter is the static Global_Application.selectedIndex, shared by all callers. Calls
        // 1 and 2 return false; the third resets it to 0. A value already 3 or more returns true
        // at once.
        Global_Application.selectedIndex++;
        Log.e("ads", "----ViewItemCount: " + Global_Application.selectedIndex);
        if (Global_Application.selectedIndex < 3) return false;
        Global_Application.selectedIndex = 0;
        return true;
    }

    /**
     * Maps a category key to a display title; unknown keys give "" and a null key throws
     * NullPointerException. Substring checks come first, so a key they match never reaches the
     * exact matches below.
     */
    public static String getCategoryTitle(String categoryKey, Context context) {
        if (categoryKey.contains("town-hall-")) {
            // Example: "town-hall-12" becomes "TH-12".
            return categoryKey.replace("town-hall-", "TH-");
        } else if (categoryKey.contains("builder-hall-")) {
            return categoryKey.replace("builder-hall-", "BH-");
        } else if (categoryKey.endsWith("-base")) {
            // Example: "war-base" becomes "WAR BASE".
            return categoryKey.replace("-", " ").toUpperCase();
        } else if (categoryKey.equals("Cat_Tool_Gem_Calc_Buy")) {
            return "Buy Gems Calc";
        } else if (categoryKey.equals("Cat_Tool_Gem_Calc_HV")) {
            return "H.Village Calc";
        } else if (categoryKey.equals("Cat_Tool_Gem_Calc_BB")) {
            return "B.Base Calc";
        } else if (categoryKey.equals("Cat_Tool_Xp_Calc")) {
            return "Experience Calc";
        } else if (categoryKey.equals("Cat_Tool_Gem_Calc")) {
            return "Gem Calc";
        } else if (categoryKey.equals("Type_Root_Units")) {
            return "Units";
        } else if (categoryKey.equals("Type_Root_Wp")) {
            return context.getString(R.string.Type_Root_Wp);
        } else if (categoryKey.equals("Type_Root_Maps_bb")) {
            return context.getString(R.string.Type_Root_Maps_bb);
        } else if (categoryKey.equals("Type_Root_Maps_th")) {
            return context.getString(R.string.Type_Root_Maps_th);
        } else if (categoryKey.equals("funny-base")) {
            return context.getString(R.string.Type_Root_Maps_fun);
        } else if (categoryKey.equals("clash-of-clans-wallpapers")) {
            return context.getString(R.string.Cat_WP_Clash);
        } else if (categoryKey.equals("clash-royale-wallpapers")) {
            return context.getString(R.string.Cat_WP_Royale);
        } else if (categoryKey.equals("siege_machines")) {
            return context.getString(R.string.Type_CoC_Siege_Machines);
        } else if (categoryKey.equals("resources")) {
            return context.getString(R.string.Type_CoC_Resources);
        } else if (categoryKey.equals("army")) {
            return context.getString(R.string.Type_CoC_Army);
        } else if (categoryKey.equals("troops")) {
            return context.getString(R.string.Type_CoC_Troops);
        } else if (categoryKey.equals("heroes")) {
            return context.getString(R.string.Type_CoC_Hero);
        } else if (categoryKey.equals("spells")) {
            return context.getString(R.string.Type_CoC_Spells);
        } else if (categoryKey.equals("defense")) {
            return context.getString(R.string.Type_CoC_Defense);
        } else if (categoryKey.equals("traps")) {
            return context.getString(R.string.Type_CoC_Trap);
        } else if (categoryKey.equals("Books")) {
            return context.getString(R.string.Cat_Magic_Books);
        } else if (categoryKey.equals("Hammers")) {
            return context.getString(R.string.Cat_Magic_Hammers);
        } else if (categoryKey.equals("Potions")) {
            return context.getString(R.string.Cat_Magic_Potions);
        } else if (categoryKey.equals("Rings")) {
            return context.getString(R.string.Cat_Magic_Rings);
        } else if (categoryKey.equals("Runes")) {
            return context.getString(R.string.Cat_Magic_Runes);
        } else if (categoryKey.equals("units_th")) {
            return context.getString(R.string.Type_Units_TH);
        } else if (categoryKey.equals("units_bh")) {
            return context.getString(R.string.Type_Units_BH);
        } else if (categoryKey.equals("units_temporary")) {
            return context.getString(R.string.Type_Units_Tmp);
        } else if (categoryKey.equals("units_magic_item")) {
            return context.getString(R.string.Type_Units_Magic);
        } else if (categoryKey.equals("Type_Stats_Clans")) {
            return context.getString(R.string.Type_Stats_Clans);
        } else if (categoryKey.equals("Type_Stats_Players")) {
            return context.getString(R.string.Type_Stats_Players);
        } else if (categoryKey.equals("Cat_Stats_Players_Trophies")) {
            return context.getString(R.string.Cat_Stats_Players_Trophies);
        } else if (categoryKey.equals("Cat_Stats_Players_Versus_Trophies")) {
            return context.getString(R.string.Cat_Stats_Players_Versus_Trophies);
        } else if (categoryKey.equals("Cat_Stats_Clans_Trophies")) {
            return context.getString(R.string.Cat_Stats_Clans_Trophies);
        } else if (categoryKey.equals("Cat_Stats_Clans_Versus_Trophies")) {
            return context.getString(R.string.Cat_Stats_Clans_Versus_Trophies);
        } else if (categoryKey.equals("Type_Root_Guide")) {
            return context.getString(R.string.Type_Root_Guide);
        } else if (categoryKey.equals("Cat_Guide_Video_TH")) {
            return context.getString(R.string.Cat_Guide_Video_TH);
        } else if (categoryKey.equals("Cat_Guide_Video_BB")) {
            return context.getString(R.string.Cat_Guide_Video_BB);
        } else if (categoryKey.equals("get-free-gems")) {
            return context.getString(R.string.Cat_Guide_FreeGems);
        } else if (categoryKey.equals("beginners-guides")) {
            return context.getString(R.string.Cat_Guide_NewBie);
        } else if (categoryKey.equals("amy-compositions")) {
            return context.getString(R.string.Cat_Guide_Amy_Compositions);
        } else if (categoryKey.equals("gameplay")) {
            return context.getString(R.string.Cat_Guide_Gameplay);
        } else if (categoryKey.equals("clan-war")) {
            return context.getString(R.string.Cat_Guide_Clan_War);
        } else if (categoryKey.equals("base-layouts-design")) {
            return context.getString(R.string.Cat_Guide_Base_Design);
        } else if (categoryKey.equals("tactics-attack-strategies")) {
            return context.getString(R.string.Cat_Guide_Tactics);
        } else {
            return "";
        }
    }

    /**
     * Equal keys give one title, otherwise "left - right", e.g. "TH-10 - TH-12". An unknown key
     * leaves its side empty.
     */
    public static String getRangeTitle(String leftKey, String rightKey, Context context) {
        if (leftKey.equals(rightKey))
            return getCategoryTitle(leftKey, context);
        else
            return getCategoryTitle(leftKey, context) + " - " + getCategoryTitle(rightKey, context);
    }

    /**
     * Any failure, including no app for the URL, is swallowed without logging.
     */
    public static void openUrl(Context context, String url) {

        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url)));
        } catch (Exception ex) {
        }

    }

    public static void openUnitDetail(Model_Unit unit, Context context) {
        if (unit == null || context == null)
            return;

        try {
            // The unit travels through this static field, not intent extras, so it must be set
            // before DetailActivity starts and holds the last unit opened.
            Global_Application.selectedUnit = unit;
            Intent intent = new Intent(context, DetailActivity.class);
            context.startActivity(intent);
        } catch (OutOfMemoryError e) {
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * If reporting throws, the new error goes to the same call once; a failure there propagates.
     */
    public static void logException(Exception ex) {
        try {
            d.d.a.a_2.a(ex);
        } catch (OutOfMemoryError e) {
            d.d.a.a_2.a(e);

        } catch (Exception localException) {

            d.d.a.a_2.a(localException);
        }
    }

    /**
     * Creates path with its parents if needed, then reports whether it is a writable directory. A
     * null or empty path returns false.
     */
    public static boolean ensureDirectoryWritable(String path) {
        try {

            if (TextUtils.isEmpty(path))
                return false;
            File root = new File(path);
            try {
                // mkdirs also runs when a regular file sits at path; it cannot succeed then, and
                // the check below returns false.
                if (!root.exists()
                        || (root.exists() && !root.isDirectory())) {
                    root.mkdirs();
                }
            } catch (Exception ex) {

                AppUtils.logError("root.mkdirs"
                        + ex.toString());
            }
            // The result of mkdirs is ignored; existence is re-checked here instead.
            root = new File(path);
            if (root.exists() && root.isDirectory()) {
                return root.canWrite();
            }
        } catch (OutOfMemoryError e) {
        } catch (Exception ex) {
            ex.toString().contains("ENOSPC");
        }
        return false;
    }

    public static void logError(String errMessage) {
        try {
            Exception e;
            e = new Exception(errMessage);
            AppUtils.logException(e);
        } catch (Exception ex) {
            //donothing
        }
    }


    /**
     * Master switch for ads; ADS_ACTIVE and ADS_TESTING copy it during static initialisation, so
     * it must stay declared above them.
     */
    public static final Boolean ENABLED = true;

    public static boolean isFeatureOn() {

        return true;
    }

    public static boolean isFeatureOff() {

        return false;
    }

    /**
     * Ads stay on unless default preferences hold key_remove_ads_clash_wp as true; a missing key
     * counts as false.
     */
    public static boolean shouldShowAds(Context context) {
        if (!ENABLED) return false;
        SharedPreferences _prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return !(_prefs != null && _prefs.getBoolean("key_remove_ads_clash_wp", false));
    }

    public static final Boolean ADS_ACTIVE = ENABLED;

    public static final Boolean ADS_TESTING = ADS_ACTIVE;

    public static final String getUsDownKey() {
        return "cynotro_us_down";
    }

    public static void shareApp(Context context) {
        try {
            final String appPackageName = context.getPackageName(); // getPackageName() from Context or Activity object
            final String url = ("https://play.google.com/store/apps/details?id=" + appPackageName);
            final String sharedSubject =context.getString(R.string.app_name_full);
            final Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, sharedSubject);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + url + " \n\n");
            final Intent shareIntent = Intent.createChooser(sendIntent, "Share with:");
            context.startActivity(shareIntent);
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }
}
