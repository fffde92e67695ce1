/*
 * Static helpers shared across screens: dialogs, sharing and url intents, grid column counts,
 * snackbars and toasts, category and title strings, image urls on the CynotroApi endpoint,
 * navigation for home entries, and error reporting through Crashlytics. Several helpers keep state
 * in static fields of Global_Application: a counter for interstitials, the unit handed to
 * DetailActivity, and lazily filled caches of units and locations that later calls reuse. Many
 * methods catch their own exceptions and log them through logException, returning a fallback such
 * as 1, false or null instead of throwing; getCategoryTitle, the url builders and the click-model
 * builders don't catch.
 */
package app.ui.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ShareCompat;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mellaren.of.clans.baselinks._activities.DetailActivity;
import com.mellaren.of.clans.baselinks._activities.HomeActivity;
import com.mellaren.of.clans.baselinks._activities.MainActivity;
import com.mellaren.of.clans.baselinks._activities.compare.CompareUnitActivity;
import com.mellaren.of.clans.baselinks._common.Global_Application;
import com.mellaren.of.clans.baselinks._manager.models.HomeClickModel;
import com.mellaren.of.clans.baselinks.coc._coc_mapper.Mapper_Activity;
import com.mellaren.of.clans.baselinks.models.MapCatModel;
import com.mellaren.of.clans.baselinks.models.stats.us.Legend_Stat_Sub;
import com.mellaren.of.clans.baselinks.models.stats.us.Location;
import com.mellaren.of.clans.baselinks.models.units.HomeModel;
import com.mellaren.of.clans.baselinks.models.units.Model_Unit;
import com.mellaren.of.clans.baselinks.models.units.SimpleModel;
import com.clashlinks.cocbase.pro.R;

import app.cynotro.units.CynotroApi;
import app.format.NumberFormats;
import app.notes.db.Note;
import app.notes.db.NotesDatabase;
import app.units.UnitArrayListToken;
import app.units.UnitLookup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    /**
     * The positive button's listener opens the store.
     */
    public static void showMoreAppsDialog(final Context context) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.myDialog ));
            dialogBuilder.setTitle(context.getString(R.string.more_app));
            dialogBuilder.setMessage(context.getString(R.string.str_moreapp_content));
            dialogBuilder.setPositiveButton(context.getString(R.string.get_more_app),
                    new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int id) {
                    // The store search uses the app_store string; if no app handles the market:
                    // scheme, startActivity throws ActivityNotFoundException and the https
                    // developer page is tried, and a failure there is dropped without logging.
                    final String appPackageName = context.getString(R.string.app_store);
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://search?q=pub:" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/developer?id="
                                            + context.getString(R.string.app_store))));
                        } catch (Exception e) {
                        }
                    }
                }
            });
            dialogBuilder.setNegativeButton(context.getString(R.string.later),
                    new DialogInterface.OnClickListener() {
                // Later only closes the dialog; nothing is stored.
                public void onClick(final DialogInterface dialog, final int id) {
                }
            });
            // An OutOfMemoryError while building the dialog is swallowed; other exceptions go to
            // logException.
            dialogBuilder.create().show();
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Returns a column count of at least 1 from the screen width in dp. With isDefault, 60% of the
     * width is divided by cardSpace: 360 dp and cardSpace 100 give 216/100 = 2. Otherwise screens
     * under 600 dp divide by half their width, so 360 gives 360/180 = 2, and wider screens divide
     * by cardSpace: 800 and 200 give 4.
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
            int columnWidth = Math.round(Math.round(screenWidth * 0.6f));
            // Both operands are ints, so the division truncates before Math.round sees it: 216/100
            // is 2, not 2.16.
            columnsWidth = Math.round(columnWidth / mSpanSize);
        }
        else
        {
            try {
                screenWidth = NumberFormats.screenWidthDp(context);
                if (screenWidth > 0) {
                    // Under 600 dp the divisor is half the width, which gives 2 for most widths
                    // (361 dp: 361/180 = 2). A 1 dp width makes the divisor 0; the
                    // ArithmeticException lands in the catch, giving 1.
                    int dp = screenWidth < 600 ? Math.round(screenWidth / 2) : mSpanSize;
                    columnsWidth = Math.round(screenWidth / dp);
                    if (columnsWidth <= 0) {
                        columnsWidth = 1;
                    }
                } else {
                    columnsWidth = 1;
                }
            } catch (Exception ex) {
                columnsWidth = 1;
            }
        }

        // In the default path a cardSpace above the column width gives 0 (216/300) and a negative
        // one gives a negative count; both are raised to 1 here.
        if (columnsWidth <= 0) {
            columnsWidth = 1;
        }
        return columnsWidth;
    }

    /**
     * Opens the share chooser; failures are logged, not thrown.
     */
    public static void shareText(Activity context, String textToShare) {
        // ShareCompat builds a text/plain send intent from the activity and starts it inside a
        // chooser titled Share Base Link.
        try {
            ShareCompat.IntentBuilder shareIntent = ShareCompat.IntentBuilder.from(context);
            shareIntent.setType("text/plain");
            shareIntent.setChooserTitle("Share Base Link");
            shareIntent.setText(textToShare);
            shareIntent.startChooser();
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Columns that fit cardSize dp each: 411 dp with cardSize 120 gives 411/120 = 3, truncated by
     * int division. A cardSize of 0 throws ArithmeticException and is caught as 1; a negative one
     * gives a negative count, also returned as 1.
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
        // The counter lives in Global_Application.selectedIndex and is shared by all callers: from
        // 0, calls return false, false, true, and the third resets it to 0. With ENABLED false the
        // counter is not touched.
        if (!ENABLED) return false;
        Global_Application.selectedIndex++;
        Log.e("ads", "----ViewItemCount: " + Global_Application.selectedIndex);
        if (Global_Application.selectedIndex < 3) return false;
        Global_Application.selectedIndex = 0;
        return true;
    }

    /**
     * Maps a category key to a display title; unknown keys give "" and a null key throws
     * NullPointerException. Substring checks come first, so a key they match never reaches the
     * exact matches below; "funny-base" is left to its own title.
     */
    public static String getCategoryTitle(String categoryKey, Context context) {
        // Example: "town-hall-12" gives "TH-12", "builder-hall-9" gives "BH-9". contains and
        // replace act anywhere in the key, not only at its start.
        if (categoryKey.contains("town-hall-")) {
            return categoryKey.replace("town-hall-", "TH-");
        } else if (categoryKey.contains("builder-hall-")) {
            return categoryKey.replace("builder-hall-", "BH-");
        } else if (categoryKey.endsWith("-base") && !categoryKey.equals("funny-base")) {
            // Each hyphen becomes a space before upper-casing, so "hybrid-base" gives "HYBRID
            // BASE"; this branch never reads context, which lets getMapCategories pass null.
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

    public static String getRangeTitle(String leftKey, String rightKey, Context context) {
        // Equal keys give one title; otherwise both are joined with " - ", e.g. town-hall-10 and
        // town-hall-12 give "TH-10 - TH-12". leftKey must not be null, since equals is called on
        // it.
        if (leftKey.equals(rightKey))
            return getCategoryTitle(leftKey, context);
        else
            return getCategoryTitle(leftKey, context) + " - " + getCategoryTitle(rightKey, context);
    }

    public static void openUrl(Context context, String url) {

        // Any failure to start the view intent, such as no app for the url's scheme, is dropped
        // without logging.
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
            // The unit is handed over through the static Global_Application.selectedUnit, not an
            // intent extra, so it has to be set before startActivity and is replaced by the next
            // call.
            Global_Application.selectedUnit = unit;
            Intent intent = new Intent(context, DetailActivity.class);
            context.startActivity(intent);
        } catch (OutOfMemoryError e) {
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    /**
     * Reports a handled exception to Crashlytics; if that report itself throws, the new throwable
     * is reported in its place.
     */
    public static void logException(Exception ex) {
        try {
            Crashlytics.logException(ex);
        } catch (OutOfMemoryError e) {
            Crashlytics.logException(e);

        } catch (Exception localException) {

            Crashlytics.logException(localException);
        }
    }

    /**
     * True only when path names a directory that exists after the attempt and canWrite says it is
     * writable; a null or empty path gives false.
     */
    public static boolean ensureDirectoryWritable(String path) {
        try {

            if (TextUtils.isEmpty(path))
                return false;
            File root = new File(path);
            try {
                // mkdirs also runs when a plain file sits at the path; it can't replace the file,
                // so the check below finds no directory and the method returns false.
                if (!root.exists()
                        || (root.exists() && !root.isDirectory())) {
                    root.mkdirs();
                }
            } catch (Exception ex) {

                AppUtils.logError("root.mkdirs"
                        + ex.toString());
            }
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

    /**
     * Wraps the message in a new Exception so it reaches Crashlytics through logException, with
     * this method's stack trace.
     */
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
     * Switch read by shouldShowInterstitial and shouldShowAds; ADS_ACTIVE and ADS_TESTING below
     * take its value.
     */
    public static final Boolean ENABLED = true;

    /**
     * Fixed answers: isFeatureOn always returns true and isFeatureOff always returns false.
     */
    public static boolean isFeatureOn() {

        return true;
    }

    public static boolean isFeatureOff() {

        return false;
    }

    /**
     * Ads show unless the preference key_remove_ads_clash_wp is stored as true; a missing key
     * reads as false, so a fresh install shows ads, and a null preferences object also shows them.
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
            // The link is the store's details page for this app's own package id, so a build with
            // another package shares its own page.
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

    // false when the layout can't be set; the caller then finishes.
    public static boolean setContentViewSafely(Activity activity, int layoutId) {
        // OutOfMemoryError is caught along with exceptions, so a layout that fails to inflate is
        // logged through logError and reported as false instead of crashing.
        try {
            activity.setContentView(layoutId);
            return true;
        } catch (Exception | OutOfMemoryError e) {
            logError("setContentView: " + e);
            return false;
        }
    }

    /**
     * Nothing is caught here; Toast.makeText needs a thread with a Looper, normally the main
     * thread.
     */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Warning and error snackbars differ only in the fixed opaque background colour handed to
     * showSnackbar.
     */
    public static void showWarningSnackbar(View view, String message, boolean isLong) {
        showSnackbar(view, message, isLong, 0xFFEF6C00);
    }

    public static void showErrorSnackbar(View view, String message, boolean isLong) {
        showSnackbar(view, message, isLong, 0xFFC62828);
    }

    private static void showSnackbar(View view, String message, boolean isLong, int color) {
        try {
            Snackbar bar = Snackbar.make(view, message, isLong ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT);
            // The colour goes on the snackbar's root view, so the whole bar is tinted while the
            // message keeps the theme's text colour.
            bar.getView().setBackgroundColor(color);
            bar.show();
        } catch (Exception e) {
            logException(e);
        }
    }

    public static boolean isNetworkConnected(Context context) {
        // A missing ConnectivityManager and no active network both count as not connected.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * App pictures by file name on the endpoint; one file serves thumbnails and full size alike.
     * Absolute urls come back unchanged.
     */
    public static String toImageUrl(String fileName, boolean isThumb) {
        // Example: "th12.png" becomes CYNOTRO_ENDPOINT + "/images/coc/app/th12.png"; anything
        // starting with http, https included, is returned as is, and null stays null.
        if (fileName == null || fileName.startsWith("http")) return fileName;
        return CynotroApi.CYNOTRO_ENDPOINT + "/images/coc/app/" + fileName;
    }

    // "town-hall-12" gives th12.png; funny-base its own picture.
    public static String getTownHallIcon(String id) {
        if (id.equals("funny-base")) return toImageUrl("ic_maps_funny.png", true);
        return toImageUrl(id.replace("town-hall-", "th") + ".png", true);
    }

    // "builder-hall-9" gives bh9.png.
    public static String getBuilderHallIcon(String id) {
        return toImageUrl(id.replace("builder-hall-", "bh") + ".png", true);
    }

    // A unit's picture by name, built as Model_Unit_Level.getPic builds its bare-name picture.
    public static String getStickerUrl(String name) {
        // Spaces become underscores and dots, hyphens and apostrophes are dropped: "St. Bob's
        // Tower" gives St_Bobs_Tower.png.
        String file = name.replace(" ", "_").replace(".", "").replace("-", "").replace("'", "");
        return CynotroApi.CYNOTRO_ENDPOINT + "/images/coc/units/" + file + ".png";
    }

    // e.g. "<b>TH-12</b> WAR BASE <small>(Newest)</small>"
    public static String buildTopTitle(String id, String catId, String order) {
        // Titles come from getCategoryTitle with the application context in
        // Global_Application.instance, so no caller context is needed once that field is set.
        Context context = Global_Application.instance;
        String title = "<b>" + getCategoryTitle(id, context) + "</b>";
        // catId is skipped when empty or equal to id, so the same key is never shown twice.
        if (!TextUtils.isEmpty(catId) && !catId.equals(id)) title += " " + getCategoryTitle(catId, context);
        // Any order other than down, like or view, null included, is labelled Newest; the literals
        // call equals, so a null order does not throw.
        String sort = "down".equals(order) ? "Most Downloaded" : "like".equals(order) ? "Most Liked"
                : "view".equals(order) ? "Most Viewed" : "Newest";
        return title + " <small>(" + sort + ")</small>";
    }

    /**
     * All units, read once from the notes row that CynotroApi.loadCachedUnits writes; null while
     * nothing is cached.
     */
    public static List<Model_Unit> getUnitModels(Context context) {
        // The parsed list is cached in Global_Application.allUnits and shared, so later calls skip
        // the database; a failed read leaves it null and the next call tries again.
        if (Global_Application.allUnits == null) {
            try {
                NotesDatabase db = new NotesDatabase(context);
                Note note = db.findNote("Type_Root_Units");
                // The database is closed as soon as the note is fetched, before the JSON is
                // parsed.
                db.close();
                if (note != null)
                    Global_Application.allUnits = new Gson().fromJson(note.note, new UnitArrayListToken().getType());
            } catch (Exception e) {
                logException(e);
            }
        }
        return Global_Application.allUnits;
    }

    // The guides cache; null sends the caller to the server.
    public static List<Model_Unit> getGuideUnits(Context context) {
        // Returns the shared Global_Application.unitList as it stands; nothing here fills it.
        return Global_Application.unitList;
    }

    // The base categories of a town hall, war base first.
    public static List<MapCatModel> getMapCategories() {
        // A fresh list each call. getCategoryTitle gets null as context, which works because each
        // of these keys ends in -base and takes the branch that needs no context.
        List<MapCatModel> list = new ArrayList<>();
        for (String id : new String[]{"war-base", "farming-base", "trophy-base", "hybrid-base"}) {
            // Only hybrid-base gets its own tab icon; the other three share the map icon.
            list.add(new MapCatModel(id, getCategoryTitle(id, null),
                    id.equals("hybrid-base") ? R.drawable.ic_tab_map_hybrid : R.drawable.ic_map_24dp));
        }
        return list;
    }

    /**
     * Where a home entry leads: an intent with the extras its screen reads, or a url of the site.
     */
    public static HomeClickModel createHomeClickModel(HomeModel model, Context context) {
        // model.id must not be null. The checks below run in order and the first match wins.
        String id = model.id;
        // Root sections open MainActivity with an htype extra; Cat_Tool_Base_Editor shares maps_th
        // with the town-hall root.
        String htype = id.equals("Type_Root_Units") ? "units" : id.equals("Type_Root_Maps") ? "maps"
                : id.equals("Type_Root_Tool") ? "tools" : id.equals("Type_Root_Guide") ? "videos"
                : id.equals("Type_Root_Stats") ? "ranking"
                : id.equals("Type_Root_Maps_th") || id.equals("Cat_Tool_Base_Editor") ? "maps_th" : null;
        if (htype != null)
            return new HomeClickModel(new Intent(context, MainActivity.class).putExtra("htype", htype), null);
        // The prefix match covers the _Buy, _HV and _BB gem calculators; the bare
        // Cat_Tool_Gem_Calc key has no trailing underscore and falls through to HomeActivity.
        if (id.startsWith("Cat_Tool_Gem_Calc_") || id.equals("Cat_Tool_Xp_Calc"))
            return new HomeClickModel(new Intent(context, DetailActivity.class).putExtra("typeId", id), null);
        if (id.equals("Cat_Tool_Attack_Mapper"))
            return new HomeClickModel(new Intent(context, Mapper_Activity.class), null);
        if (id.equals("Cat_Tool_Compare"))
            return new HomeClickModel(new Intent(context, CompareUnitActivity.class).putExtra("typeId", id), null);
        // Stats entries carry a url and no intent, so the caller has to open the url instead of
        // starting an activity.
        if (id.equals("Type_Stats_Clans")) return new HomeClickModel(null, CynotroApi.CYNOTRO_ENDPOINT + "/stats/clans");
        if (id.equals("Type_Stats_Players")) return new HomeClickModel(null, CynotroApi.CYNOTRO_ENDPOINT + "/stats/players");
        if (id.equals("Type_Stats_Search")) return new HomeClickModel(null, CynotroApi.CYNOTRO_ENDPOINT + "/stats/search");
        // null, not a model, for these two ids; callers must check before use.
        if (id.equals("GoAppMore") || id.equals("GoAppRate")) return null;
        // Any other id opens HomeActivity with the id as rootId.
        return new HomeClickModel(new Intent(context, HomeActivity.class).putExtra("rootId", id), null);
    }

    // A town hall opens its base categories; funny-base its own tabs.
    public static HomeClickModel createTownHallClickModel(HomeModel model, Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        // Town halls pass both a rootId and their own id as town_hall_id; funny-base passes only
        // rootId.
        if (model.id.equals("funny-base")) intent.putExtra("rootId", "funny-base");
        else intent.putExtra("rootId", "Type_Root_Maps_th").putExtra("town_hall_id", model.id);
        return new HomeClickModel(intent, null);
    }

    // The app's picture folder of that name; null when it can't be had or written.
    public static String getDownloadFolder(String folderName, Context context, boolean create) {
        try {
            if (folderName == null) return null;
            // The app's external pictures dir is tried first; getExternalFilesDir returns null
            // when external storage is unavailable, and the internal files dir is used then.
            File base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (base == null) base = context.getFilesDir();
            String path = new File(base, folderName).getAbsolutePath();
            // With create false the path is returned unchecked, even if the folder does not exist.
            if (create && !ensureDirectoryWritable(path)) return null;
            return path;
        } catch (Exception e) {
            logException(e);
            return null;
        }
    }

    /**
     * A coloured dot for a known attribute (name lower-cased); cost takes the colour of its
     * resource. null for other names.
     */
    public static Drawable getAttributeIcon(String name, String elixirType, Context context) {
        // A null elixirType is treated as an empty resource, which gives cost the last, default
        // colour.
        String res = elixirType == null ? "" : elixirType.toLowerCase();
        int color;
        // Checks run in order, so a name matching two groups takes the first: "damage per hit"
        // gets the hit colour. Matching is case-sensitive, so name must already be lower-case.
        if (name.contains("hit") || name.contains("health")) color = 0xFFE53935;
        else if (name.contains("damage") || name.contains("dps")) color = 0xFFFF7043;
        else if (name.contains("cost")) color = res.contains("dark") ? 0xFF37474F
                : res.contains("gold") ? 0xFFFFC107 : res.contains("gem") ? 0xFF43A047 : 0xFFD81B60;
        else if (name.contains("time")) color = 0xFF1E88E5;
        else if (name.contains("troph")) color = 0xFFFFB300;
        else if (name.contains("housing") || name.contains("space")) color = 0xFF8D6E63;
        else return null;
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        // 16 dp in pixels: at density 2.0 the dot is 32 px square.
        int size = Math.round(16 * context.getResources().getDisplayMetrics().density);
        dot.setSize(size, size);
        // Bounds are set to the same size, so the drawable can be drawn without setBounds being
        // called again.
        dot.setBounds(0, 0, size, size);
        return dot;
    }

    // Stats with a picture keep it; others get the attribute dot.
    public static void setStatIcon(SimpleModel stat, Context context) {
        // A null name leaves the stat untouched; the name is lower-cased here before the lookup.
        if (stat.drawable == null && stat.pic == null && stat.name != null)
            stat.drawable = getAttributeIcon(stat.name.toLowerCase(), null, context);
    }

    // Even rows get a light shade.
    public static void styleTableRow(View row, int position) {
        // Odd rows are set to transparent explicitly, which also clears a shade left on a reused
        // row view.
        row.setBackgroundColor(position % 2 == 0 ? 0x0F000000 : Color.TRANSPARENT);
    }

    public static void showViews(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    /**
     * Null views are ignored; GONE also takes the view out of layout, unlike INVISIBLE.
     */
    public static void hideViews(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    // One line per legend season; nothing for a null season.
    public static void addLegendStatItem(Legend_Stat_Sub season, Activity activity, String title, LinearLayout container) {
        if (season == null) return;
        TextView row = new TextView(activity);
        // Padding is in pixels: 8 px above and below, none at the sides.
        row.setPadding(0, 8, 0, 8);
        // With title Best and rank 5 the line reads "Best: <id>  Rank: 5  Trophies: <trophies>".
        row.setText(title + ": " + season.id + "  Rank: " + season.rank + "  Trophies: " + season.trophies);
        container.addView(row);
    }

    // Locations from the asset list, read once.
    private static List<Location> loadLocations(Context context) {
        // Cached in Global_Application.locations; a null context or a missing asset leaves it
        // null, and a later call tries again.
        if (Global_Application.locations == null && context != null) {
            String json = UnitLookup.readAssetText("locations.json", context);
            if (json != null)
                Global_Application.locations = new Gson().fromJson(json, new TypeToken<List<Location>>() {}.getType());
        }
        return Global_Application.locations;
    }

    /**
     * Linear search by id; null when nothing is loaded or no id matches. Each location's id must
     * be non-null, since equals is called on it.
     */
    public static Location findLocationById(String id, Context context) {
        List<Location> locations = loadLocations(context);
        if (locations != null) {
            for (Location location : locations) {
                if (location.id.equals(id)) return location;
            }
        }
        return null;
    }

    public static String getFirstLocationId() {
        // Uses the application context from Global_Application.instance; an empty or unloaded list
        // gives "".
        List<Location> locations = loadLocations(Global_Application.instance);
        return locations == null || locations.isEmpty() ? "" : locations.get(0).id;
    }
}
