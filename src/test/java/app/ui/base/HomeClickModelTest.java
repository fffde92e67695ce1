/*
 * Checks how AppUtils turns a home entry, built by entry with only its id set, into a click model:
 * an intent for a declared screen carrying one string extra, a site URL for ranking entries, or
 * null for the rating entry. Town-hall entries go through createTownHallClickModel, which treats
 * hall ids apart from other roots.
 */
package app.ui.base;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;

import app.cynotro.units.CynotroApi;

import com.mellaren.of.clans.baselinks.models.units.HomeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeClickModelTest {

    static HomeModel entry(String id) {
        HomeModel m = new HomeModel();
        m.id = id;
        return m;
    }

    /** Each kind of home entry leads to a declared screen with the extra that screen reads; ranking entries to a page of the site. */
    @Test
    public void homeEntriesLeadToTheirScreens() {
        Context c = RuntimeEnvironment.getApplication();
        // Each row holds the entry id, the expected activity's simple name, the extra key and the
        // expected extra value; the mapper row expects no img extra, so getStringExtra must return
        // null.
        String[][] cases = {{"Type_Root_Guide", "MainActivity", "htype", "videos"}, {"Cat_Tool_Base_Editor", "MainActivity", "htype", "maps_th"},
                {"units_bh", "HomeActivity", "rootId", "units_bh"}, {"Cat_Tool_Gem_Calc_Buy", "DetailActivity", "typeId", "Cat_Tool_Gem_Calc_Buy"},
                {"Cat_Tool_Xp_Calc", "DetailActivity", "typeId", "Cat_Tool_Xp_Calc"},
                {"Cat_Tool_Compare", "CompareUnitActivity", "typeId", "Cat_Tool_Compare"}, {"Cat_Tool_Attack_Mapper", "Mapper_Activity", "img", null}};
        for (String[] k : cases) {
            Intent i = AppUtils.createHomeClickModel(entry(k[0]), c).intent;
            // The leading dot keeps HomeActivity from matching MainHomeActivity.
            assertTrue(k[0], i.getComponent().getClassName().endsWith("." + k[1]));
            // resolveActivity returns null unless the target activity is declared in the manifest.
            assertNotNull(k[0], c.getPackageManager().resolveActivity(i, 0));
            assertEquals(k[0], k[3], i.getStringExtra(k[2]));
        }
        assertEquals(CynotroApi.CYNOTRO_ENDPOINT + "/stats/players", AppUtils.createHomeClickModel(entry("Type_Stats_Players"), c).url);
        assertNull(AppUtils.createHomeClickModel(entry("GoAppRate"), c));
        // A hall id gets the maps root plus its own town_hall_id; any other id becomes the rootId
        // itself, with no hall extra.
        Intent hall = AppUtils.createTownHallClickModel(entry("town-hall-9"), c).intent;
        assertEquals("Type_Root_Maps_th", hall.getStringExtra("rootId"));
        assertEquals("town-hall-9", hall.getStringExtra("town_hall_id"));
        Intent funny = AppUtils.createTownHallClickModel(entry("funny-base"), c).intent;
        assertEquals("funny-base", funny.getStringExtra("rootId"));
        assertNull(funny.getStringExtra("town_hall_id"));
    }
}
