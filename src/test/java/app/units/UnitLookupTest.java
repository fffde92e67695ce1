/*
 * Checks how UnitLookup picks units by type, tab, id and index, both from the server cache (when
 * the list argument is null) and from a given list. It also checks how attribute rows are built
 * from JSON or from a model's fields. The rows helper flattens each SimpleModel to name=value,
 * with a trailing # for numbers, so one string comparison covers all three fields.
 */
package app.units;

import static app.units.FavoriteUnitsTest.*;
import static org.junit.Assert.*;

import android.content.Context;

import com.mellaren.of.clans.baselinks.models.stats.us.Clan;
import com.mellaren.of.clans.baselinks.models.units.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class UnitLookupTest {
    Context ctx = RuntimeEnvironment.getApplication();

    /** The server's units, cached at start, are picked by tab (type, hall), id and index, with their attribute rows. */
    @Test
    public void cachedUnitsAreFilteredAndFound() throws Exception {
        cacheServerUnits();
        assertEquals(List.of("barbarian"), names(UnitLookup.filterUnits(ctx, "troops", "units_th", null)));
        // An empty tab id restricts nothing: defences of both the town hall and the builder hall
        // come back.
        assertEquals(List.of("archer-tower", "bh-cannon"), names(UnitLookup.filterUnits(ctx, "defense", "", null)));
        assertEquals("Archer Tower", UnitLookup.unitById(ctx, "archer-tower").name);
        assertEquals("archer-tower", UnitLookup.unitByIndex(ctx, 1).name_id);
        assertEquals(List.of("HOUSING SPACE=1#", "MOVEMENT SPEED=16#", "ATTACK SPEED=1s", "PREFERRED TARGET=None",
                "BARRACKS LEVEL REQUIRED=1#"), rows(UnitLookup.unitById(ctx, "barbarian").listAtrs));
    }

    /** catIds match by type and take the tab's ids; no type matches nothing; unknown or empty ids. */
    @Test
    public void filterRulesAndMissingIds() {
        Model_Unit multi = unit("m", "multi"), bare = unit("b", "bare");
        multi.catIds = new String[]{"troops", "spells"};
        List<Model_Unit> all = List.of(multi, bare);
        assertEquals(List.of("multi"), names(UnitLookup.filterUnits(ctx, "spells", "units_th", all)));
        // filterUnits writes the matched type and tab into the unit it returns.
        assertEquals("spells/units_th", multi.typeId + "/" + multi.catId);
        // An empty type matches no unit.
        assertEquals(List.of(), names(UnitLookup.filterUnits(ctx, "", "units_th", all)));
        assertNull(UnitLookup.unitById(ctx, "nope"));
        // An empty id or index -1 yields a unit with an empty name_id instead of null, unlike an
        // unknown id.
        assertEquals("", UnitLookup.unitById(ctx, "").name_id);
        assertEquals("", UnitLookup.unitByIndex(ctx, -1).name_id);
    }

    /** Rows: key names, numbers with commas, yes/no; ignored keys, nested values and values at or below diff dropped. */
    @Test
    public void attributeRowsFromJsonAndFields() throws Exception {
        JSONObject json = new JSONObject("{\"hitpoints\":45,\"damage_after_1_5s\":\"1,200\",\"name\":\"x\","
                + "\"flying\":true,\"levels\":[1],\"ability\":{},\"bonus\":-1,\"cost\":0}");
        // Traced: damage_after_1_5s becomes DAMAGE AFTER 1.5 SECONDS and "1,200" the number 1200;
        // name is in the ignore list, levels and ability are nested, and bonus -1 falls out while
        // cost 0 stays.
        assertEquals(List.of("HIT POINTS=45#", "DAMAGE AFTER 1.5 SECONDS=1200#", "FLYING=Yes", "COST=0#"),
                rows(UnitLookup.jsonModels(new String[]{"name"}, json)));
        Clan clan = new Clan();
        clan.clanLevel = 5;
        clan.name = "X";
        clan.isWarLogPublic = true;
        // Field names become upper-case keys with no spaces, and the boolean shows as Yes.
        assertEquals(List.of("CLANLEVEL=5#", "ISWARLOGPUBLIC=Yes"), rows(clan.getAttrList()));
    }

    static List<String> rows(List<SimpleModel> models) {
        List<String> out = new ArrayList<>();
        for (SimpleModel m : models) out.add(m.name + "=" + m.value + (m.isNumber ? "#" : ""));
        return out;
    }
}
