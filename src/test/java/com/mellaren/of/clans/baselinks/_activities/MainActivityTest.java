/*
 * Checks the home grid and the town-hall grid of MainActivity, and the tabbed MainActivity2, under
 * Robolectric. The tests drive the screens with taps, tab selection and back presses, then read
 * the texts, started intents and dialogs that result. Every screen starts through start(), which
 * clears dialogs shown at launch, so later lookups of the latest dialog see only those the test
 * caused.
 */
package com.mellaren.of.clans.baselinks._activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.testing.Screens;

import com.clashlinks.cocbase.pro.R;
import com.google.android.material.tabs.TabLayout;
import com.mellaren.of.clans.baselinks.MainHomeActivityTest;
import com.mellaren.of.clans.baselinks._activities.main.MainActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Generic over the activity class so that MainActivity and MainActivity2 share it; a null
     * htype leaves the extra null, which opens the home grid.
     */
    static <T extends android.app.Activity> T start(Class<T> screen, String htype) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("htype", htype);
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowAlertDialog.reset(); // a rate prompt of the start itself
        // The condition is never true, so this only runs the looper for about 100 ms to let
        // post-launch work finish, and the result is ignored.
        Screens.idleUntil(() -> false, 100);
        return a;
    }

    /** The town-hall grid lists TH13..TH3; a tap opens that hall's bases; back leaves this grid. */
    @Test
    public void townHallGridOpensHallBases() throws Exception {
        MainActivity a = start(MainActivity.class, "maps_th");
        RecyclerView grid = a.findViewById(R.id.grid_stats);
        assertEquals("Town Hall Base", ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(List.of("Town Hall 13", "Town Hall 12", "Town Hall 11"), Screens.texts(grid).subList(0, 3));
        // Position 1 is Town Hall 12 in the descending list, which is why the extras name
        // town-hall-12.
        MainHomeActivityTest.tap(grid, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Type_Root_Maps_th", next.getStringExtra("rootId"));
        assertEquals("town-hall-12", next.getStringExtra("town_hall_id"));
        // Inside the town-hall grid, back finishes at once with no exit prompt.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /** Without htype the home grid shows; back asks before leaving, and "No, Thanks" leaves. */
    @Test
    public void homeGridBackAsksBeforeLeaving() throws Exception {
        MainActivity a = start(MainActivity.class, null);
        assertTrue(Screens.texts(a.findViewById(R.id.grid_stats)).containsAll(List.of("Maps & Layouts", "Top Players", "Guides & Tips")));
        a.onBackPressed();
        assertFalse(a.isFinishing());
        // The negative button is "No, Thanks"; finishing may happen on a later looper turn, so the
        // test waits up to a second.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(Screens.idleUntil(a::isFinishing, 1000));
    }

    /** MainActivity2 (the home tabs in an activity): a tab shows its page and description; back asks before leaving. */
    @Test
    public void mainActivity2TabsShowPageAndBackAsks() throws Exception {
        MainActivity2 a = start(MainActivity2.class, null);
        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(3).select();
        Screens.idleUntil(() -> false, 100);
        assertEquals("Gem, XP and attack tools", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(Screens.texts(a.findViewById(R.id.pager)).contains("XP Calculator"));
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
