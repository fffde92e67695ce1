/*
 * Reads unit models from AppUtils.getUnitModels and narrows them by position, id, type or
 * category, with the favorites type answered from FavoriteUnits instead. It also flattens an
 * object's fields or a JSONObject's entries into SimpleModel name/value rows through
 * toSimpleModel, which renames keys and decides which values appear. Some lookups write typeId,
 * catId or img back onto the shared unit objects, so results can depend on earlier calls.
 */
package app.units;

import android.content.Context;
import android.text.TextUtils;

import app.format.NumberFormats;
import app.ui.base.AppUtils;


import com.mellaren.of.clans.baselinks.models.units.Model_Unit;
import com.mellaren.of.clans.baselinks.models.units.SimpleModel;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UnitLookup {

    /**
     * A negative position returns a placeholder with empty ids. A position past the end throws
     * IndexOutOfBoundsException, as does any position when getUnitModels gives null.
     */
    public static Model_Unit unitByIndex(Context context, int position) {
        if (position < 0) {
            Model_Unit units = new Model_Unit();
            units.name_id = "";
            units.name = "Select an item to view detail";
            units.catId = "";
            units.typeId = "";
            units.rootId = "";
            return units;
        }
        List<Model_Unit> units = AppUtils.getUnitModels(context);
        if (units == null) units = new ArrayList<>();
        return units.get(position);
    }

    /**
     * An empty or null id returns the same placeholder as a negative position. Otherwise units are
     * matched on name_id, not _id, and no match returns null.
     */
    public static Model_Unit unitById(Context context, String id) {
        if (TextUtils.isEmpty(id)) {
            Model_Unit units = new Model_Unit();
            units.name_id = "";
            units.name = "Select an item to view detail";
            units.catId = "";
            units.typeId = "";
            units.rootId = "";
            return units;
        }
        List<Model_Unit> units = AppUtils.getUnitModels(context);
        if (units == null) units = new ArrayList<>();
        for (Model_Unit unit : units) {
            if (unit.name_id.equals(id)) return unit;
        }
        return null;
    }

    public static List<Model_Unit> filterUnits(Context context, String typeId, String catId, List<Model_Unit> models) {
        List<Model_Unit> units = new ArrayList<>();
        // typeId must not be null. The favorites type returns the cached favorites list itself and
        // ignores catId and models.
        boolean isMainFilter = typeId.equals("Type_CoC_Favorite");
        if (isMainFilter) units = FavoriteUnits.loadFavorites(context);
        else {
            List<Model_Unit> models1 = models == null ? AppUtils.getUnitModels(context) : models;
            for (Model_Unit unt : models1) {
                boolean isFiltered = false;
                if (unt.catIds != null && unt.catIds.length > 0) {
                    // Units that carry a catIds array are matched on typeId alone, and a match
                    // overwrites their typeId and catId with the requested ones.
                    List<String> catIds = Arrays.asList(unt.catIds);
                    isFiltered = catIds.contains(typeId);
                    if (isFiltered) {
                        unt.typeId = typeId;
                        unt.catId = catId;
                    }
                } else {
                    if (TextUtils.isEmpty(unt.typeId) || TextUtils.isEmpty(unt.catId)) {
                        AppUtils.logError("c.typeId or  c.catId NULL at:" + unt.name);
                        continue;
                    }
                    // With typeId set and catId empty, units match on typeId alone, so ("troops",
                    // "") keeps every troop. With both set, both must match, and an empty typeId
                    // matches nothing on this path.
                    if (TextUtils.isEmpty(catId) || TextUtils.isEmpty(typeId))
                        isFiltered = TextUtils.isEmpty(catId) && !TextUtils.isEmpty(typeId) ?
                                unt.typeId.equals(typeId) :
                                !(TextUtils.isEmpty(catId) || TextUtils.isEmpty(typeId)) && unt.catId.equals(catId);
                    else isFiltered = unt.typeId.equals(typeId) && unt.catId.equals(catId);
                }
                if (isFiltered) units.add(unt);
            }
        }
        return units;
    }


    /**
     * Convert caught value to SimpleModel
     *
     * @param ignoreKey values to be ignored
     * @param key       modelKey
     * @param value     modelValue
     * @return SimpleModel or null if cannot be converted.
     */
    public static SimpleModel toSimpleModel(String[] ignoreKey, String key, Object value, int diff) {
        // ignoreKey is checked before any renaming, so entries must use the raw key, such as
        // "hitpoints".
        if (value == null || TextUtils.isEmpty(value.toString()) || Arrays.asList(ignoreKey).contains(key))
            return null;
        if (key.equals("hitpoints")) key = "hit_points";
        // "damage_after_1_5s" becomes "damage_after_1.5_seconds" here and "DAMAGE AFTER 1.5
        // SECONDS" after the next two steps.
        if (key.contains("after_1_5s")) key = key.replace("1_5s", "1.5_seconds");
        if (key.contains("after_5_25s")) key = key.replace("5_25s", "5.25_seconds");
        key = key.replace("_", " ");
        key = key.toUpperCase();
        SimpleModel model = new SimpleModel();
        model.name = key;
        model.value = value.toString();
        if (value instanceof Integer) {
            model.isNumber = true;
            // Integers at or below diff are dropped; jsonModels passes -1, so there only negative
            // integers are dropped.
            if ((int) value <= diff) return null;
        } else if (value instanceof Boolean) {
            model.isNumber = false;
            model.value = (boolean) value ? "Yes" : "No";
        } else if (value instanceof String) {
            // Thousands separators are stripped before the check, so "1,200" is stored as "1200"
            // and flagged numeric.
            String value1 = model.value.replace(",", "");
            boolean valid = NumberFormats.isNumeric(value1);
            // Non-numeric text keeps its original value, commas included
            if (valid) model.value = value1;
            model.isNumber = valid;
        } else return null;
        return model;
    }

    /**
     * Sizes the buffer from available() and fills it with one read before decoding it as UTF-8; an
     * IOException is printed and gives null.
     */
    public static String readAssetText(String path, Context ctx) {
        String json = null;
        InputStream is;
        try {
            is = ctx.getAssets().open(path);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    public static List<SimpleModel> reflectModels(String[] ignoreKey, Object type, int diff) {
        List<SimpleModel> models = new ArrayList<>();
        try {
            // Only fields declared on the object's own class are read, static ones included;
            // fields of superclasses are not.
            Field[] fields = type.getClass().getDeclaredFields();
            for (Field field : fields) {
                // A field this code cannot access makes field.get throw IllegalAccessException,
                // which ends the loop, but the rows built so far are still returned.
                SimpleModel model =
                        toSimpleModel(ignoreKey, field.getName(), field.get(type), diff);
                if (model != null) models.add(model);
            }
        } catch (IllegalAccessException e) {
            e.toString();
            AppUtils.logException(e);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return models;
    }

    /**
     * Generate SimpleModels from JSONObject
     */
    public static List<SimpleModel> jsonModels(String[] ignoreKey, JSONObject jObject) {
        List<SimpleModel> models = new ArrayList<>();
        if(jObject==null) return models;
        try {
            Iterator<?> keys = jObject.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                // Nested arrays and objects are skipped, so only scalar entries become rows.
                if (jObject.get(key) instanceof JSONArray ||
                        jObject.get(key) instanceof JSONObject) continue;
                SimpleModel model = toSimpleModel(ignoreKey, key, jObject.get(key), -1);
                if (model != null) models.add(model);
            }
        }catch (OutOfMemoryError ignored){}
        catch (Exception e) {
            AppUtils.logException(e);
        }
        return models;
    }


    public static List<Model_Unit> unitsOfCategory(Context context, String catId) {
        // Gathers units of the four listed types within catId, leaving out names that contain "/"
        // and the two listed names, and sets each kept unit's img from its name. filterUnits is
        // given null models, so it reads the shared list, and img is set on those shared objects.
        String[] typeIds = {"troops", "spells", "siege_machines", "heroes"};
        String[] invalidUnits = {"Battle Ram","Pumpkin Barbarian"};
        List<Model_Unit> unitList = new ArrayList<>();
        for (String type : typeIds) {
            List<Model_Unit> units = UnitLookup.filterUnits(context, type, catId, null);
            for (Model_Unit unt : units) {
                if(!unt.name.contains("/") && !Arrays.asList(invalidUnits).contains(unt.name)) {
                    unt.img = AppUtils.getStickerUrl(unt.name);
                    unitList.add(unt);
                }
            }
        }
        return unitList;
    }


}
