/*
 * Holds one content item whose kind is set by rootId: unit, map, wallpaper or guide. Display data
 * is derived from it: the isX checks compare rootId against fixed ids, and getPic, getPicHeader,
 * getSubTitle and getTitle branch on those checks and on catId and typeId. Image URLs, subtitles
 * and titles are built through AppUtils helpers. getPic writes results back into img and img_tn,
 * so later calls see those values. Level rows in levels and levels_gear build their pictures from
 * this object's name, img, pic_type and start_gear_level.
 */
package com.mellaren.of.clans.baselinks.models.units;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import app.ui.base.AppUtils;

import com.mellaren.of.clans.baselinks.models.units.sub.Ability;
import com.mellaren.of.clans.baselinks.models.units.sub.IconDesModel;
import com.mellaren.of.clans.baselinks.models.units.sub.NewLevelItem;
import com.mellaren.of.clans.baselinks.models.units.sub.TrainTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Model_Unit implements Cloneable {
    /**
     * Static shared list of field-name strings, many of which match fields declared on this class.
     */
    public static final String[] bobs = new String[]{"_id", "name_id", "copy_link", "catIds",
            "game", "has_gear",
            "creators", "tags", "file_name", "file_url", "mapCoCTypeId",
            "pic_type", "elixir_type",
            "typeName", "url", "rootId",
            "id", "name", "title", "des",
            "ability_levels","level_attributes", "special_attributes",
            "pic", "img", "index", "typeId", "catName", "catId"
    };
    public String _id;
    public boolean has_gear;
    public String ago;
    public String[] catIds;
    public String name_id;
    public String copy_link;
    public String url;
    public String[] strategy;
    public String[] unlocks;
    public String[] upgrade_differences;
    public String[] defensive_strategy;

    public String elixir_type;


    public TrainTime training_time;
    public List<Model_Unit_Level> levels, levels_gear;

    public List<NewLevelItem> new_level_items;

    public String img_tn;
    public String img;
    public String pic_type;
    public List<IconDesModel> icon_des;

    public String[] trivia;
    public String[] summary;
    public String[] offensive_strategy;
    public String[] history;
    public int icon_res_id = -1;
    /**
     * -1 means unset. Model_Unit_Level.getPic appends "G" only when this is above 0 and the level
     * is at least this value.
     */
    public int start_gear_level = -1;
    public int[] nums_of_TH_level;

    public int viewCount=0;
    public int downCount=0;
    public int likeCount=0;
    /**
     * Picks a picture URL by kind. isUnits and isGuide test different rootId values, so at most
     * one of the two branches below runs.
     */
    public String getPic(boolean isThumb) {
        String picApi = img;
        // The thumbnail is used only when one is present; otherwise img is kept.
        if (isThumb && !TextUtils.isEmpty(img_tn)) {
            picApi = img_tn;
        }
        // Units ignore img_tn and start again from img. Only the listed categories and types are
        // switched to a name-based sticker URL.
        if (isUnits()) {
            picApi = img;
            String[] unitCats = {"units_th", "units_bh"};
            String[] unitTypes = {"troops", "spells", "siege_machines", "heroes"};
            // units of these categories and types get their picture by name, except the listed ones
            if (!Arrays.asList(new String[]{"Battle Ram", "Pumpkin Barbarian"}).contains(name)
                    && Arrays.asList(unitCats).contains(catId) && Arrays.asList(unitTypes).contains(typeId)
                    && !name.contains("/")) {
                picApi = AppUtils.getStickerUrl(name);
            }
            Log.e("UnitPic", "---pic: " + picApi);
            // Storing the result in img means the next getPic call starts from this URL, and
            // getPicHeader returns it directly for units.
            img = picApi;
        }
        if (isGuide()) {
            if (isYoutube()) {
                // A YouTube guide gets a thumbnail URL built from the url's "v" query parameter.
                // The URL is cached in img_tn and returned before any other guide handling.
                picApi = "http://img.youtube.com/vi/";
                Uri uri = Uri.parse(url);
                String video_id = uri.getQueryParameter("v");
                picApi = picApi + video_id + "/0.jpg";
                img_tn = picApi;
                return picApi;
            }
            // Other guides use img, or img_tn when a thumbnail is asked for.
            if (!TextUtils.isEmpty(img)) {
                picApi = img;
                if (isThumb){
                    picApi = img_tn;
                }
            } else {
                // A guide with no YouTube url and no img gets the fixed guide icon under the
                // shared image endpoint.
                String name = "1ic_coc_guide.png";
                picApi = app.cynotro.units.CynotroApi.CYNOTRO_ENDPOINT + "/images/coc/units/" + name;
                return picApi;
            }

        }


        return picApi;
    }

    public String getPic() {
        return getPic(false);
    }

    /**
     * Builds the header image. Units return img as it is, while every other kind goes through
     * AppUtils.toImageUrl at the end.
     */
    public String getPicHeader() {
        String pic = "ic_launcher.png";
        if (isUnits()) {
            pic = img;
            return pic;
        }
        // The checks below run in order and a later match overwrites an earlier one. For example,
        // catId "Type_Root_Maps_bb" with a "town-hall-" typeId ends with the builder hall icon,
        // and a gem-calculator typeId overrides any category icon.
        if (typeId.contains("town-hall-") || typeId.equals("funny-base")) {
            pic = AppUtils.getTownHallIcon(typeId);
        }

        if (catId.equals("Type_Root_Maps_bb")) {
            pic = AppUtils.getBuilderHallIcon(typeId);
        }
        if (catId.equals("Type_Root_Maps_th")) {
            pic = AppUtils.getTownHallIcon(typeId);
        }
        if (rootId.equals("Type_Root_Wp")) {
            pic = "ic_home_clash_wallpapers.png";
        }
        if (rootId.equals("Type_Root_Guide")) {
            pic = "ic_home_guides.png";
        }


        if (typeId.equals("Cat_Tool_Gem_Calc_HV")) {
            pic = "ic_tool_gem_calc_th.png";
        }
        if (typeId.equals("Cat_Tool_Gem_Calc_BB")) {
            pic = "ic_tool_gem_calc_bb.png";
        }
        if (typeId.equals("Cat_Tool_Gem_Calc_Buy")) {
            pic = "ic_tool_gem_calc_usd.png";
        }
        if (catId.equals("Cat_Tool_Xp_Calc")) {
            pic = "ic_tool_gem_calc_usd.png";
        }
        // Turns the chosen file name into a full image URL.
        pic = AppUtils.toImageUrl(pic, true);
        return pic;
    }

    public String des = "";
    public String name = "";

    public List<SimpleModel> listAtrs;
    /**
     * Creates the list lazily and then returns the same instance on every call, so callers can
     * fill it in place.
     */
    public List<SimpleModel> getAttrList() {
        if (listAtrs ==null)
            listAtrs = new ArrayList<>();
        return listAtrs;
    }

    public String getName() {
        return name;
    }

    public Ability objAbility;

    /**
     * With non-empty levels, the subtitle is the range title, prefixed by elixir_type and a space
     * when that is set. For example, elixir_type "Dark" and range title "T" give "Dark T".
     */
    public String getSubTitle(Context act) {
        String subTitle = "";
        if (levels != null && levels.size() > 0) {
            subTitle =AppUtils.getRangeTitle(typeId, catId, act);
            if (!TextUtils.isEmpty(elixir_type)) {
                subTitle = elixir_type + " " + subTitle;
            }
        } else {
            if (isUnits()) {
                if (name != null && name.contains("/")) {
                    String[] arr = name.split("/");
                    if (arr.length >= 2) {
                        String s = arr[1];
                    }
                }
            }

        }
        // The fallbacks run only when nothing was built above. An empty range title with
        // elixir_type set already gives "Dark " and so skips them.
        if (TextUtils.isEmpty(subTitle)) {
            if (isMapsOrWallpapers()) {
                subTitle = "";
                // A null ago shows the fixed text "[3 days ago]" instead.
                subTitle = subTitle + (ago == null ? "[3 days ago]" : ago);
                if (TextUtils.isEmpty(copy_link)) {

                }

            }
            // Guides take their subtitle from the category title for typeId.
            if (isGuide()) {
                subTitle = AppUtils.getCategoryTitle(typeId, act);
            }
        }
        return subTitle;
    }

    /**
     * Returns "" for a null name and the trimmed name for non-units.
     */
    public String getTitle() {
        if (name == null) return "";
        String it = name.trim();
        if (!isUnits()) {
            return it;
        }
        // a unit name may hold two names split by "/", the second one is shown
        String unique_name = it;
        // The split runs on the untrimmed name. For example, "A/B" gives "B", while "A/" splits
        // into one part and so stays "A/".
        if (unique_name.contains("/")) {
            String[] arr = name.split("/");
            if (arr.length >= 2) {
                String s = arr[1];
                unique_name = s;
            }
        }
        return unique_name;
    }

    /**
     * Null or empty names give false, but a name made only of spaces gives true.
     */
    public boolean hasTitle() {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return true;
    }

    /**
     * rootId defaults to "", so this and the other kind checks return false rather than throwing
     * when the id was never set.
     */
    public boolean isUnits() {
        return rootId.equals("Type_Root_Units");
    }

    public boolean isMap() {
        return rootId.equals("Type_Root_Maps");
    }

    public boolean isWallpapers() {
        return rootId.equals("Type_Root_Wp");
    }

    public boolean isGuide() {
        return rootId.equals("Type_Root_Guide");
    }

    public boolean isMapsOrWallpapers() {
        if (rootId.equals("Type_Root_Maps") || rootId.equals("Type_Root_Wp")) {
            return true;
        }
        return false;
    }

    /**
     * True for maps, wallpapers and guides; units are left out.
     */
    public boolean isCustoms() {
        if (rootId.equals("Type_Root_Maps")
                || rootId.equals("Type_Root_Wp")
                || rootId.equals("Type_Root_Guide")) {
            return true;
        }
        return false;
    }

    /**
     * Returns a new list of the items whose level equals the given level exactly. The list is
     * empty when new_level_items is null or nothing matches.
     */
    public List<NewLevelItem> getListNewItems(int level) {
        List<NewLevelItem> news = new ArrayList<>();
        if (new_level_items != null) {
            for (NewLevelItem item : new_level_items) {
                if (item.level == level) {
                    news.add(item);
                }
            }
        }
        return news;
    }

    /**
     * A plain substring test on url. A null url counts as not YouTube.
     */
    public boolean isYoutube() {
        if (url == null) return false;
        return url.contains("youtube.com");
    }

    /**
     * These three ids default to "" so the equals calls in the checks above work on a fresh
     * object.
     */
    public String typeId = "";
    public String rootId = "";
    public String catId = "";

}
