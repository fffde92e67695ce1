/*
 * Opens Rank_Detail_Activity with a tag, a catId and a display name, waits until its progress bar
 * is gone, and checks the loaded header, grids, tabs and the intents it starts. The catId picks
 * player or clan mode, and each mode hides the other mode's container. The tests also cover the
 * error paths: a tag the server does not know, no network followed by a retry, and an empty tag.
 */
package com.mellaren.of.clans.baselinks.coc._coc_stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import app.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Rank_Detail_ActivityTest {

    /**
     * The server is started first because the activity begins loading during setup.
     */
    private static Rank_Detail_Activity open(String tag, String catId, String name) throws Exception {
        Screens.startServer();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Rank_Detail_Activity.class)
                .putExtra("tag", tag).putExtra("catId", catId).putExtra("name", name);
        return Robolectric.buildActivity(Rank_Detail_Activity.class, i).setup().get();
    }

    /**
     * Loading counts as done once the progress bar is GONE. The wait lasts up to 10 s and returns
     * false on timeout, so callers can assert the result.
     */
    private static boolean loaded(Rank_Detail_Activity a) throws Exception {
        return Screens.idleUntil(() -> a.progressBar.getVisibility() == View.GONE, 10000);
    }

    /**
     * Returns the item count of a grid, or -1 when no adapter is set, so an unset grid fails the
     * count check instead of throwing.
     */
    private static int count(androidx.recyclerview.widget.RecyclerView r) {
        return r.getAdapter() == null ? -1 : r.getAdapter().getItemCount();
    }

    /** A player's header, stats, legend seasons, troop tabs, achievements by village, clan row, in-game link. */
    @Test
    public void playerStatsShowAndClanRowOpensClan() throws Exception {
        // Here the tag carries its leading #; the clan test passes one without it and still sees
        // #P9RRV9PG, so both forms are accepted.
        Rank_Detail_Activity a = open("#99V2GQLV", "Cat_Stats_Players_Detail", "Chief");
        assertTrue(loaded(a));
        List<String> texts = Screens.texts(a.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Player Stats", "Sample Chief", "#99V2GQLV", "Stub Clan",
                "Legend Stats Trophies: 2750", "Previous Season: 2024-04  Rank: 2100  Trophies: 5180")));
        assertEquals(View.GONE, a.con_content_clan.getVisibility());
        assertEquals(3, count(a.grid_troops));
        // The troop tabs swap the grid's data to 3, 1 and 2 items for tabs 0, 1 and 2; the
        // achievement tabs split by village into 2 and 1.
        a.tabs_troops.getTabAt(1).select();
        assertEquals(1, count(a.grid_troops));
        a.tabs_troops.getTabAt(2).select();
        assertEquals(2, count(a.grid_troops));
        assertEquals(2, count(a.grid_achievements));
        a.tabs_achievements.getTabAt(1).select();
        assertEquals(1, count(a.grid_achievements));
        assertTrue(count(a.grid_stats) > 5);
        // The clan row opens the same activity in clan mode with the clan's tag.
        a.con_stat_clan.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("#P9RRV9PG", next.getStringExtra("tag"));
        assertEquals("Cat_Stats_Clans_Detail", next.getStringExtra("catId"));
        // "Open in game" starts an intent whose data is the profile link with the #-prefixed tag
        // appended.
        a.btn_open_in_game.performClick();
        assertEquals("https://link.clashofclans.com/?action=OpenPlayerProfile&tag=#99V2GQLV",
                shadowOf(a).getNextStartedActivity().getDataString());
    }

    /** Clan mode: description, location row, members; the name falls back to "Clan" before loading. */
    @Test
    public void clanStatsShowMembersAndLocation() throws Exception {
        Rank_Detail_Activity a = open("P9RRV9PG", "Cat_Stats_Clans_Detail", null);
        // With a null name, the display name is "Clan" even before any data arrives.
        assertEquals("Clan", a.displayName);
        assertTrue(loaded(a));
        List<String> texts = Screens.texts(a.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Clan Stats", "Stub Clan", "#P9RRV9PG",
                "A clan served by the stand-in server.", "United States")));
        assertEquals(View.GONE, a.con_content_player.getVisibility());
        assertEquals(2, count(a.grid_clan_members));
        a.btn_open_in_game.performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().contains("OpenClanProfile&tag=#P9RRV9PG"));
    }

    /** Unknown tag gives the 404 message; offline shows the no-network view and retry loads once online; no tag closes. */
    @Test
    public void notFoundOfflineAndMissingTag() throws Exception {
        // A tag the server does not know ends loading with the error view and a message that names
        // the tag.
        Rank_Detail_Activity a = open("NOPE1", "Cat_Stats_Players_Detail", "x");
        assertTrue(loaded(a));
        assertEquals(View.VISIBLE, a.errorContent.getVisibility());
        assertEquals("Can not find Player with tag: NOPE1", a.txt_error_msg.getText().toString());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // The network is removed before the activity is built, so the no-network view replaces the
        // refresh layout from the start, and a retry while still offline leaves player null.
        shadowOf(cm).setActiveNetworkInfo(null);
        Rank_Detail_Activity off = open("99V2GQLV", "Cat_Stats_Players_Detail", "x");
        assertEquals(View.VISIBLE, off.noInternetView.getVisibility());
        assertEquals(View.GONE, off.swipeRefreshLayout.getVisibility());
        off.findViewById(com.clashlinks.cocbase.pro.R.id.btnRegtyNEt).performClick();
        assertEquals(null, off.player);
        shadowOf(cm).setActiveNetworkInfo(online);
        off.findViewById(com.clashlinks.cocbase.pro.R.id.btnRegtyNEt).performClick();
        // After the network is restored, a retry loads the player and hides the no-network view.
        assertTrue(loaded(off) && Screens.idleUntil(() -> off.player != null, 5000));
        assertEquals(View.GONE, off.noInternetView.getVisibility());

        // An empty tag finishes the activity during setup.
        assertTrue(open("", "Cat_Stats_Players_Detail", "x").isFinishing());
    }
}
