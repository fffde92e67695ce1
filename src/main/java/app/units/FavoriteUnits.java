/*
 * Keeps the user's favorite units as a JSON array in a single note stored under the key
 * "coc_maps_key_favorite", with Global_Application.filteredUnits as an in-memory cache.
 * loadFavorites reads the database only while that cache is null, and then fills it.
 * toggleFavorite edits the returned list in place and passes it to saveFavorites, so the cache and
 * the stored note change together.
 */
package app.units;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.notes.db.Note;
import app.notes.db.NotesDatabase;
import app.ui.base.AppUtils;

import com.mellaren.of.clans.baselinks._common.Global_Application;
import com.mellaren.of.clans.baselinks.models.units.Model_Unit;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FavoriteUnits {

    /**
     * Adds the unit when no favorite shares its _id, otherwise removes the first match, then
     * saves. Returns true only when the unit was added, and false both after a removal and on any
     * error.
     */
    public static boolean toggleFavorite(Model_Unit unit, Context ctx) {
        try {
            List<Model_Unit> favorites = loadFavorites(ctx);
            boolean removeit = findById(favorites, unit._id) == null;
            if (removeit) {
                favorites.add(unit);
            } else {
                if (favorites != null)
                    for (int i = 0; i < favorites.size(); i++) {
                        if (favorites.get(i)._id.equals(unit._id)) {
                            favorites.remove(i); break;
                        }
                    }
            }
            saveFavorites(favorites, ctx);
            return removeit;
        } catch (Exception e) {
            AppUtils.logException(e);
            return false;
        }
    }

    public final static Gson gson = new Gson();
    public final static Type intListType = new TypeToken<List<Integer>>() {}.getType();

    public static List<Model_Unit> loadFavorites(Context context) {
        // The cached list object itself is returned, so an edit made by any caller shows up in
        // every later call.
        if (Global_Application.filteredUnits != null) return Global_Application.filteredUnits;
        List<Model_Unit> mylist = new ArrayList<>();
        try {
            Gson gson = new Gson();
            NotesDatabase db = new NotesDatabase(context);
            Note note = db.findNote("coc_maps_key_favorite");
            Type type = new UnitArrayListToken().getType();
            if (note != null) {
                String listAsString = note.note;
                if (!TextUtils.isEmpty(listAsString))
                    mylist = gson.fromJson(listAsString, type);
            }
            db.close();
            Log.e("favorites", "__________load favorite list from db: size = " + mylist.size());
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        Global_Application.filteredUnits = mylist;
        return mylist;
    }

    /**
     * Save user favorites to db
     */
    public static List<Model_Unit> saveFavorites(List<Model_Unit> units, Context context) {
        if (units != null) {
            try {
                Gson gson = new Gson();
                NotesDatabase db = new NotesDatabase(context);
                Note note = db.findNote("coc_maps_key_favorite");
                String list = "";
                // An empty list is stored as an empty string, which loadFavorites reads back as an
                // empty list.
                if (units.size() > 0) list = gson.toJson(units);
                if (note != null) {
                    note.ids = note.ids;
                    note.note = list;
                    db.updateNote(note);
                } else db.insertNote("coc_maps_key_favorite", list);
                db.close();
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }
        }
        return units;
    }

    /**
     * Linear search by _id; a null list gives null.
     */
    public static Model_Unit findById(List<Model_Unit> list, String _id) {
        if (list != null)
            for (Model_Unit unt : list) {
                if (unt._id.equals(_id)) return unt;
            }
        return null;
    }
}
