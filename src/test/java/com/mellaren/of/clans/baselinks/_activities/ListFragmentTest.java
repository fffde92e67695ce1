/*
 * Drives ListFragment through HomeActivity under Robolectric. Each test builds the activity from
 * intent extras and waits until its current fragment stops loading. It then reads the RecyclerView
 * rows and the swipe-refresh, error, no-network and reload views. The fields screen and home
 * always hold the latest activity, so settled() must follow page() or a tab change.
 * Global_Application.allUnits and selectedUnit are static state that the tests reset or read. The
 * cancelled() helper probes whether a fragment's refresh Timer has been stopped.
 */
package com.mellaren.of.clans.baselinks._activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cynotro.units.CynotroApi;
import app.testing.Screens;

import com.clashlinks.cocbase.pro.R;
import com.mellaren.of.clans.baselinks._common.Global_Application;
import com.mellaren.of.clans.baselinks.models.units.Model_Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class ListFragmentTest {
    ActivityController<HomeActivity> screen;
    HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // The static unit cache is cleared so each test chooses whether units come from the cache
        // or the server; otherwise one test's list would leak into the next.
        Screens.startServer();
        Global_Application.allUnits = null;
    }

    /**
     * Simulates a finger tap on the row at pos. It scrolls the row into view and idles the main
     * looper so the row is laid out, since findViewByPosition gives null for a row that is not
     * laid out. It then sends DOWN and UP 50 ms apart at the row's centre, which reads as a click.
     */
    public static void tap(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        ShadowLooper.idleMainLooper();
        View c = rv.getLayoutManager().findViewByPosition(pos);
        // Centre in RecyclerView coordinates; for example, a row at left 0 with width 400 and top
        // 200 with height 300 gives (200, 350).
        float x = c.getLeft() + c.getWidth() / 2f, y = c.getTop() + c.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    // The category screen a person opens; its current page is the ListFragment under test.
    ListFragment page(String... extras) throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        // Extras come as key, value pairs, so an odd count throws ArrayIndexOutOfBoundsException
        // on the last key.
        for (int i = 0; i < extras.length; i += 2) in.putExtra(extras[i], extras[i + 1]);
        screen = Robolectric.buildActivity(HomeActivity.class, in).setup();
        home = screen.get();
        return settled();
    }

    /**
     * Polls for up to 5 s until there is a current fragment whose loading flag is false, fails the
     * test on timeout, and returns that fragment.
     */
    ListFragment settled() throws Exception {
        assertTrue(Screens.idleUntil(() -> home.getCurrentFragment() != null && !home.getCurrentFragment().loading, 5000));
        return home.getCurrentFragment();
    }

    /**
     * Timer.schedule throws IllegalStateException once a timer is cancelled. Scheduling an empty
     * task a minute ahead therefore tells a cancelled timer from a live one, which just keeps the
     * task queued.
     */
    static boolean cancelled(Timer timer) {
        try {
            timer.schedule(new TimerTask() {
                public void run() {
                }
            }, 60000);
            return false;
        } catch (IllegalStateException e) {
            return true;
        }
    }

    /** A town hall's war bases, newest first, with their counts; pull to refresh (the list's
     *  refresh timer and tap listener replaced, not added to); a tap opens the detail once. */
    @Test
    public void designListOpensDetail() throws Exception {
        // The first design is fetched directly so that the expected view, download and like counts
        // of row 0 match what the server returns.
        Model_Unit w1 = (Model_Unit) CynotroApi.fetchDesigns("Type_Root_Maps", "war-base", "town-hall-12", "").get(0);
        ListFragment f = page("rootId", "Type_Root_Maps_th", "town_hall_id", "town-hall-12");
        assertEquals(3, f.gridList.getAdapter().getItemCount());
        assertEquals(List.of("TH12 War Base Anti 3 Star", "2 days ago", "Views", "" + w1.viewCount, "Downloads", "" + w1.downCount,
                        "Likes", "" + w1.likeCount, "View Map"),
                Screens.texts(f.gridList.getChildAt(0)));
        Timer firstTimer = f.timer;
        // The refresh listener is read by reflection from SwipeRefreshLayout's private mListener
        // field and called directly, which runs the same refresh a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(f.swipeRefreshLayout)).onRefresh();
        assertEquals(View.VISIBLE, f.gridList.getVisibility());
        // After the refresh the list still holds three units, so the reload replaced the rows
        // rather than appending to them.
        assertTrue(Screens.idleUntil(() -> !f.loading && f.units.size() == 3, 5000));
        // The refresh must cancel the timer that the first load started.
        assertTrue(cancelled(firstTimer));
        tap(f.gridList, 2);
        assertEquals(DetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // A second lookup that finds nothing shows the tap opened the detail only once, which
        // would fail if the refresh had registered the tap listener a second time.
        assertNull(shadowOf(home).getNextStartedActivity());
        Model_Unit u = Global_Application.selectedUnit;
        assertEquals(List.of("TH12 War Base Island", "war-base", "town-hall-12"), List.of(u.name, u.catId, u.typeId));
        // Destroying the activity must also cancel the fragment's current timer.
        screen.destroy();
        assertTrue(cancelled(f.timer));
    }

    /** With the remove-ads setting on: the list has no ad rows and a tap opens the detail. */
    @Test
    public void withoutAdsATapOpensTheDetail() throws Exception {
        // commit() writes synchronously, so the setting is in place before the activity reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("key_remove_ads_clash_wp", true).commit();
        ListFragment f = page("rootId", "Type_Root_Maps_th", "town_hall_id", "town-hall-12");
        tap(f.gridList, 0);
        assertEquals(DetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("TH12 War Base Anti 3 Star", Global_Application.selectedUnit.name);
    }

    /** Units come from the local cache, guides from the server; an empty answer shows the error view and reload. */
    @Test
    public void cachedUnitsGuidesAndEmptyAnswer() throws Exception {
        Model_Unit cached = new Model_Unit();
        cached.name = "Cached Giant";
        cached.catId = "units_th";
        cached.typeId = "troops";
        // A non-null cache makes the units_th category list these objects as they are, with no
        // server call.
        Global_Application.allUnits = List.of(cached);
        assertEquals(List.of(cached), page("rootId", "units_th").units);
        // Reset so the following pages load from the server.
        Global_Application.allUnits = null;

        ListFragment f = page("rootId", "clan-war");
        assertEquals(List.of("Clan War Basics", "Scouting in War"), List.of(f.units.get(0).name, f.units.get(1).name));
        assertTrue(Screens.texts(f.gridList.getChildAt(0)).contains("View Guide"));

        page("rootId", "Type_Root_Maps_th", "town_hall_id", "town-hall-12");
        // Selecting tab 3 replaces the current fragment with one whose answer is empty, so
        // settled() is called again to get the new page.
        home.tabLayout.getTabAt(3).select();
        f = settled();
        assertEquals(List.of(View.VISIBLE, View.GONE), List.of(f.errorContent.getVisibility(), f.swipeRefreshLayout.getVisibility()));
        // Reload shows the progress bar at once, and the error view returns when the empty answer
        // comes back again.
        f.reloadButton.performClick();
        assertEquals(View.VISIBLE, f.progressBar.getVisibility());
        assertEquals(View.VISIBLE, settled().errorContent.getVisibility());
    }

    /** Without a network the no-network view shows; retry loads the list once it is back. */
    @Test
    public void noNetworkThenRetry() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // The active network is saved and then removed so the fragment sees no connection; it is
        // restored before the second retry.
        shadowOf(cm).setActiveNetworkInfo(null);
        home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("rootId", "Type_Root_Maps_bb")).setup().get();
        ShadowLooper.idleMainLooper();
        ListFragment f = home.getCurrentFragment();
        View retry = f.getView().findViewById(R.id.btnRegtyNEt);
        // A retry while still offline keeps the no-network view up.
        retry.performClick();
        assertEquals(View.VISIBLE, f.noInternetView.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(info);
        retry.performClick();
        // Once online, the retry loads the list, and this root holds two units.
        assertTrue(Screens.idleUntil(() -> !f.loading, 5000));
        assertEquals(View.GONE, f.noInternetView.getVisibility());
        assertEquals(2, f.units.size());
    }
}
