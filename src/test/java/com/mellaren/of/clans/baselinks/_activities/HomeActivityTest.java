/*
 * Starts HomeActivity with rootId, town_hall_id and tabIndex extras against the server and checks
 * its tabs, town-hall banner, sort dial, unit search and single-page layout. start also gives the
 * window focus and visibility, as a shown window has, then lets queued work run. shown picks the
 * texts that contain a given part, so lists can be compared in order.
 */
package com.mellaren.of.clans.baselinks._activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.*;

import app.cynotro.units.CynotroApi;
import app.testing.Screens;

import com.clashlinks.cocbase.pro.R;
import com.leinardi.android.speeddial.FabWithLabelView;
import com.mellaren.of.clans.baselinks._common.Global_Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.util.List;
import java.util.stream.Collectors;

/**
 * h1500dp gives every test a 1500 dp tall screen, so more rows get laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class HomeActivityTest {

    static HomeActivity start(String rootId, String townHall, int tabIndex) throws Exception {
        Screens.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("rootId", rootId).putExtra("town_hall_id", townHall).putExtra("tabIndex", tabIndex);
        // setup runs create through resume; window focus is given separately.
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class, intent).setup().windowFocusChanged(true).get();
        a.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true); // the window shown, as the system does
        Screens.idleUntil(() -> false, 100);
        return a;
    }

    /**
     * Filters by substring while keeping the on-screen order.
     */
    static List<String> shown(View v, String part) {
        return Screens.texts(v).stream().filter(t -> t.contains(part)).collect(Collectors.toList());
    }

    /** A town hall's bases: category tabs, banner title, newest first; the "likes" sort reloads the page sorted. */
    @Test
    public void townHallTabsBannerAndSort() throws Exception {
        HomeActivity a = start("Type_Root_Maps_th", "town-hall-12", 0);
        assertEquals(List.of("WAR BASE", "FARMING BASE", "TROPHY BASE", "HYBRID BASE"), Screens.texts(a.tabLayout));
        TextView banner = a.findViewById(R.id.th_banner_title);
        assertEquals("TH-12 WAR BASE (Newest)", banner.getText().toString());
        List<String> newest = List.of("TH12 War Base Anti 3 Star", "TH12 War Base Ring", "TH12 War Base Island");
        // Newest first: the page fills after loading, so the test waits until the TH12 War titles
        // appear in this order.
        assertTrue(Screens.idleUntil(() -> shown(a.getCurrentFragment().getView(), "TH12 War").equals(newest), 5000));
        a.speedDial.open();
        ((FabWithLabelView) a.speedDial.findViewById(R.id.fab_sort_like)).getFab().performClick();
        // Sorted by likes, the order becomes Ring, Island, Anti 3 Star, and the banner's suffix
        // changes to Most Liked.
        List<String> liked = List.of(newest.get(1), newest.get(2), newest.get(0));
        assertTrue(Screens.idleUntil(() -> shown(a.getCurrentFragment().getView(), "TH12 War").equals(liked), 5000));
        assertEquals("TH-12 WAR BASE (Most Liked)", banner.getText().toString());
    }

    /** On a unit root the search suggests units from two letters on; a pick opens the unit. */
    @Test
    public void unitSearchSuggestsAfterTwoLettersAndOpensUnit() throws Exception {
        Screens.startServer();
        CynotroApi.loadCachedUnits(RuntimeEnvironment.getApplication());
        // Units are loaded into the cache, then the in-memory list is cleared, so the search reads
        // the cache.
        Global_Application.allUnits = null;
        HomeActivity a = start("units_th", null, 0);
        AutoCompleteTextView search = a.findViewById(R.id.search);
        search.requestFocus();
        search.setText("b");
        // One letter is too few: after a pause, no popup shows.
        Screens.idleUntil(() -> false, 200);
        assertFalse(search.isPopupShowing());
        search.setText("ba");
        assertTrue(Screens.idleUntil(search::isPopupShowing, 3000));
        ListView rows = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        Screens.idleUntil(() -> false, 100);
        assertEquals(List.of("Barbarian", "Barbarian King", "Raged Barbarian"), shown(rows, "arbarian"));
        // Row 1 is Barbarian King; picking it opens its detail and empties the search box.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertEquals(DetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("barbarian-king", Global_Application.selectedUnit.name_id);
        assertEquals("", search.getText().toString());
    }

    /** A tabIndex extra opens that tab's page; no cached units leaves the title instead of the search;
     *  a one-page guide category hides the tab strip, the banner and the sort dial. */
    @Test
    public void tabIndexNoUnitsCacheAndSinglePageRoot() throws Exception {
        // With the in-memory list cleared and no cache loaded in this test, the search card is
        // hidden and the title is shown.
        Global_Application.allUnits = null;
        HomeActivity units = start("units_th", null, 2);
        assertEquals(2, units.tabLayout.getSelectedTabPosition());
        // tabIndex 2 selects both the third tab and the third page.
        assertEquals(2, units.viewPager.getCurrentItem());
        assertEquals(View.GONE, units.findViewById(R.id.searchCard).getVisibility());
        assertEquals(View.VISIBLE, units.findViewById(R.id.toolbar_title).getVisibility());
        HomeActivity guide = start("clan-war", null, 0);
        for (View v : new View[]{guide.tabLayout, guide.speedDial, guide.findViewById(R.id.fl_th_banner)})
            assertEquals(View.GONE, v.getVisibility());
    }
}
