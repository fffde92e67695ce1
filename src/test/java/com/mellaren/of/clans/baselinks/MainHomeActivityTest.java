/*
 * Drives MainHomeActivity end to end against the server: bottom navigation, the home tabs' grids,
 * favourites, the About rows and the options menu, plus the unit cache and rating prompt set up at
 * start. start resets the static unit lists, builds and shows the activity, switches to the
 * requested navigation item and lets pending work run. tap, pictured and dialogTexts drive or read
 * the screens the way a user would. Each test works on a fresh activity, and starts repeat within
 * one test where the launch count matters.
 */
package com.mellaren.of.clans.baselinks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.cynotro.units.CynotroApi;
import app.notes.db.NotesDatabase;
import app.testing.Screens;
import app.ui.base.AppRequestManager;
import app.units.FavoriteUnits;

import com.bumptech.glide.Glide;
import com.clashlinks.cocbase.pro.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.mellaren.of.clans.baselinks._activities.*;
import com.mellaren.of.clans.baselinks._common.Global_Application;
import com.mellaren.of.clans.baselinks.models.units.Model_Unit;

import hotchemi.android.rate.AppRate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainHomeActivityTest {

    static MainHomeActivity start(int navItem) throws Exception {
        Screens.startServer();
        // Cleared so each start loads units anew instead of reusing lists left by a previous test.
        Global_Application.allUnits = null;
        Global_Application.filteredUnits = null;
        MainHomeActivity a = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        ((BottomNavigationView) a.findViewById(R.id.nav_view)).setSelectedItemId(navItem);
        // The condition never holds, so this only waits out the limit and lets queued work settle.
        Screens.idleUntil(() -> false, 100);
        return a;
    }

    /** Taps entry pos of a list as a finger does (RecyclerTouchListener reads touches). */
    public static void tap(RecyclerView list, int pos) {
        View c = list.getLayoutManager().findViewByPosition(pos);
        // Touching 5 px inside the entry's top-left corner keeps the point within its bounds.
        float x = c.getLeft() + 5, y = c.getTop() + 5;
        // A down and an up at the same point, 50 ms apart, form one tap rather than a drag or a
        // long press.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Every shown entry of the grid has its picture. */
    static boolean pictured(RecyclerView grid) {
        for (int i = 0; i < grid.getChildCount(); i++)
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.image)).getDrawable() == null) return false;
        // An empty grid counts as not pictured, so waiting on it can't pass before entries appear.
        return grid.getChildCount() > 0;
    }

    static List<String> dialogTexts() {
        // Reads the latest dialog of any kind as the texts of its window's views.
        return Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Bottom navigation and home tabs; the server's units cached in the notes database; the 3rd start asks for a rating. */
    @Test
    public void startShowsBottomNavigationCachesUnitsAndSetsUpRating() throws Exception {
        // Clears AppRate's stored launch data so this test's starts are counted from zero; the
        // prompt is expected only on the third.
        AppRate.with(RuntimeEnvironment.getApplication()).clearSettingsParam();
        MainHomeActivity activity = start(R.id.nav_home);
        List<String> texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Home", "Favorites", "About", "Maps", "Units", "Guides")));
        assertTrue(Glide.with(activity) instanceof AppRequestManager);
        NotesDatabase db = new NotesDatabase(activity);
        // Caching finishes after start returns, so the test waits up to 10 s for the
        // Type_Root_Units note.
        assertTrue(Screens.idleUntil(() -> db.findNote("Type_Root_Units") != null, 10000));
        assertTrue(db.findNote("Type_Root_Units").note.contains("\"name_id\":\"barbarian\""));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // These are the second and third starts; only the third shows the rating dialog.
        start(R.id.nav_home);
        start(R.id.nav_home);
        assertTrue(dialogTexts().contains("Rate this app"));
    }

    /** Each home tab shows its page's grid (PageCountAdapter) with pictures; a tap opens the entry's screen or page. */
    @Test
    public void homeTabsShowGridsAndTapOpensEntry() throws Exception {
        MainHomeActivity activity = start(R.id.nav_home);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPager pager = activity.findViewById(R.id.pager);
        String[] firsts = {"Town Hall Bases", "Home Village Units", "Top Clans", "Village Calculator", "HV Videos Guide"};
        RecyclerView[] grids = new RecyclerView[5];
        // Tabs are visited from last to first. After each select, the current page's fragment is
        // fetched through the adapter, and its root view is the grid.
        for (int i = 4; i >= 0; i--) {
            tabs.getTabAt(i).select();
            Screens.idleUntil(() -> false, 100);
            RecyclerView grid = (RecyclerView) ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
            assertEquals(firsts[i], Screens.texts(grid).get(0));
            assertTrue(firsts[i], Screens.idleUntil(() -> pictured(grid), 5000));
            grids[i] = grid;
        }
        tap(grids[1], 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The class name and rootId are joined so one assertion checks both.
        assertEquals(HomeActivity.class.getName() + "units_th", next.getComponent().getClassName() + next.getStringExtra("rootId"));
        tap(grids[2], 0);
        // The clans ranking entry opens a page of the site, seen in the started intent's data.
        assertEquals(CynotroApi.CYNOTRO_ENDPOINT + "/stats/clans", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** No favourites: the message; one added: pull to refresh lists it, a tap opens its detail. */
    @Test
    public void favoritesTabListsFavouritesAfterRefresh() throws Exception {
        MainHomeActivity activity = start(R.id.nav_favorite);
        View message = activity.findViewById(R.id.txt_fav_msg);
        RecyclerView list = activity.findViewById(R.id.gridList);
        assertEquals(View.VISIBLE, message.getVisibility());
        Model_Unit map = (Model_Unit) CynotroApi.fetchDesigns("Type_Root_Maps", "war-base", "town-hall-12", "new").get(0);
        FavoriteUnits.toggleFavorite(map, activity);
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener"); // what a finished pull calls
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(activity.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        // The message hides at once, but the list fills only after the reload, hence the wait.
        assertEquals(View.GONE, message.getVisibility());
        assertTrue(Screens.idleUntil(() -> Screens.texts(list).contains(map.getTitle()), 3000));
        tap(list, 0);
        assertEquals(DetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(map._id, Global_Application.selectedUnit._id);
    }

    /** The About rows open more apps, rating, sharing, the privacy page; so does the options menu. */
    @Test
    public void aboutTabAndOptionsMenu() throws Exception {
        MainHomeActivity activity = start(R.id.nav_about);
        activity.findViewById(R.id.layout_more_app).performClick();
        assertTrue(dialogTexts().contains("More apps"));
        activity.findViewById(R.id.layout_rate_app).performClick();
        assertTrue(dialogTexts().contains("Rate this app"));
        activity.findViewById(R.id.layout_share_app).performClick();
        // The share row starts a chooser whose wrapped intent, under EXTRA_INTENT, carries a text
        // with the package name.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getPackageName()));
        activity.findViewById(R.id.layout_privacy).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("/privacy-policy"));
        assertNotNull(activity.getSupportActionBar()); // the launcher's action bar holds the menu
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_share_app));
        // The menu's share item leads to the same chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
