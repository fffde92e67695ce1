/*
 * Exercises FavoriteUnits against units cached from the server: toggleFavorite returns true when
 * it adds a unit and false when it removes one, and loadFavorites reads the stored list back. The
 * helpers clear Global_Application's static unit lists first, so every check reads stored data
 * rather than memory. The test resets those lists at the end so later tests start clean.
 */
package app.units;

import static org.junit.Assert.*;

import android.content.Context;

import app.cynotro.units.CynotroApi;
import app.testing.Screens;

import com.mellaren.of.clans.baselinks._common.Global_Application;
import com.mellaren.of.clans.baselinks.models.units.Model_Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class FavoriteUnitsTest {
    Context ctx = RuntimeEnvironment.getApplication();

    /** The detail's star adds a server unit, the favourites (read again from the database) show it; a second tap removes it. */
    @Test
    public void toggleAddsThenRemovesAndIsKept() throws Exception {
        cacheServerUnits();
        Model_Unit barbarian = UnitLookup.unitById(ctx, "barbarian");
        assertTrue(FavoriteUnits.toggleFavorite(barbarian, ctx));
        // A bare unit with only id and name_id can be favourited too, and the order of adding is
        // kept.
        assertTrue(FavoriteUnits.toggleFavorite(unit("u2", "archer-tower"), ctx));
        assertEquals(List.of("barbarian", "archer-tower"), reloaded());
        // After a reload, the barbarian in filteredUnits still carries its 3 levels.
        assertEquals(3, Global_Application.filteredUnits.get(0).levels.size());
        assertFalse(FavoriteUnits.toggleFavorite(barbarian, ctx));
        // The Type_CoC_Favorite type makes filterUnits answer with the favourites.
        assertEquals(List.of("archer-tower"), names(UnitLookup.filterUnits(ctx, "Type_CoC_Favorite", "", null)));
        assertEquals(List.of("archer-tower"), reloaded());
        // the last one removed: the empty list is kept and read back empty
        assertFalse(FavoriteUnits.toggleFavorite(unit("u2", "archer-tower"), ctx));
        assertEquals(List.of(), reloaded());
        Global_Application.filteredUnits = null;
    }

    /**
     * Loads the server's units into the cache, then clears the static lists so lookups must go
     * through that cache.
     */
    static void cacheServerUnits() throws Exception {
        Screens.startServer();
        CynotroApi.loadCachedUnits(RuntimeEnvironment.getApplication());
        Global_Application.allUnits = Global_Application.filteredUnits = null;
    }

    static List<String> reloaded() {
        Global_Application.filteredUnits = null;
        return names(FavoriteUnits.loadFavorites(RuntimeEnvironment.getApplication()));
    }

    static Model_Unit unit(String id, String nameId) {
        Model_Unit u = new Model_Unit();
        u._id = id;
        u.name_id = nameId;
        return u;
    }

    static List<String> names(List<Model_Unit> units) {
        List<String> out = new ArrayList<>();
        for (Model_Unit u : units) out.add(u.name_id);
        return out;
    }
}
