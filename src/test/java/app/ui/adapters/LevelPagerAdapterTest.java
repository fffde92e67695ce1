/*
 * Robolectric test that MapTabs and LevelPagerAdapter agree for each root. Tabs are built first,
 * and the adapter is given the same root, town hall and tab count. Each page's fragment arguments
 * are then read next to its tab label. The test checks each root's last page and the full unit-tab
 * list for units_th.
 */
package app.ui.adapters;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.catalog.MapTabs;

import com.clashlinks.cocbase.pro.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LevelPagerAdapterTest {

    /** Each page as "tab label=typeId/catId/listRoot", for the tabs that MapTabs builds for that root. */
    static List<String> pages(String root, String townHall) {
        // The activity is created but not set up; it only supplies a context and a fragment
        // manager.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).get();
        // The theme is applied before the TabLayout is built, because that Material view reads
        // theme attributes.
        activity.setTheme(R.style.AppTheme);
        TabLayout tabs = new TabLayout(activity);
        new MapTabs(townHall, root, tabs).populateTabs();
        // The page count comes from the tab count, so page i and tab i line up.
        LevelPagerAdapter adapter = new LevelPagerAdapter(activity, activity.getSupportFragmentManager(), tabs.getTabCount(), root, townHall);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Bundle a = adapter.getItem(i).getArguments();
            // A missing argument would print "null". The expected "clan-war//Type_Root_Guide"
            // therefore means catId is set to an empty string.
            out.add(tabs.getTabAt(i).getText() + "=" + a.getString("typeId") + "/" + a.getString("catId") + "/" + a.getString("rootId"));
        }
        return out;
    }

    /** Every tab's page lists what its label names, with the arguments ListFragment reads (each root's last page). */
    @Test
    public void pagesMatchTheirTabs() {
        // Each row holds the root, the town hall (or null) and the expected last page.
        String[][] lastPages = {{"Type_Root_Maps_th", "town-hall-12", "HYBRID BASE=town-hall-12/hybrid-base/Type_Root_Maps"},
                {"units_bh", null, "Traps=traps/units_bh/Type_Root_Units"}, {"units_temporary", null, "Spells=spells/units_temporary/Type_Root_Units"},
                {"funny-base", null, "TH 6=town-hall-6/funny-base/Type_Root_Maps"},
                {"Type_Root_Wp", null, "Royale Wallpapers=clash-royale-wallpapers/Type_Root_Wp/Type_Root_Wp"},
                {"Cat_Guide_Video_TH", null, "Town Hall 8=town-hall-8/Cat_Guide_Video_TH/Type_Root_Guide"},
                {"clan-war", null, "Favorites=clan-war//Type_Root_Guide"}};
        for (String[] k : lastPages) {
            List<String> p = pages(k[0], k[1]);
            assertEquals(k[2], p.get(p.size() - 1));
        }
        List<String> th = new ArrayList<>();
        // Splitting at "/" keeps only "label=typeId" for each units_th page.
        for (String page : pages("units_th", null)) th.add(page.split("/")[0]);
        assertEquals(List.of("Troops=troops", "Defense=defense", "Heroes=heroes", "Army=army", "Resources=resources", "Spells=spells",
                "Siege Machines=siege_machines", "Traps=traps"), th);
    }
}
