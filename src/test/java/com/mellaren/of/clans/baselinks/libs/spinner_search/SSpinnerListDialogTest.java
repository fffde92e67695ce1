/*
 * Shows SSpinnerListDialog in a Robolectric FragmentActivity with two SpinnerModel rows and a
 * plain String. The test then types into its search view and clicks its list view to check the
 * filtering and the item listener. The dialog reaches each expected state after the looper runs,
 * so every check waits through Screens.idleUntil with a limit of 5000.
 */
package com.mellaren.of.clans.baselinks.libs.spinner_search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.testing.Screens;

import com.mellaren.of.clans.baselinks.models.stats.SpinnerModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SSpinnerListDialogTest {

    /** Typing filters the items by name ignoring case, clearing brings all back; a pick reaches the listener. */
    @Test
    public void queryFiltersItemsAndPickReachesListener() throws Exception {
        // The second model gets an image URL under the base that Screens.startServer returns,
        // while the first passes 0.
        String archer = Screens.startServer() + "/images/coc/units/Archer.png";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<Object> items = new ArrayList<>(List.of(new SpinnerModel("1", "Barbarian", "b", 0),
                new SpinnerModel("2", "Archer", "a", archer), "Barbarian King"));
        SSpinnerListDialog dialog = new SSpinnerListDialog();
        Bundle args = new Bundle();
        args.putSerializable("items", items);
        dialog.setArguments(args);
        List<Object> picked = new ArrayList<>();
        // Each pick is recorded as the item's string form, then @, then the position the listener
        // receives.
        dialog.setItemListener((item, position) -> picked.add(item + "@" + position));
        dialog.show(activity.getSupportFragmentManager(), "spinner");
        Screens.idleUntil(() -> dialog.listView != null, 5000);
        assertEquals(3, dialog.adapter.getCount());

        // KING matches only Barbarian King, which shows case is ignored, and submit false shows
        // that filtering follows the text change without a submit.
        dialog.searchView.setQuery("KING", false);
        assertTrue(Screens.idleUntil(() -> dialog.adapter.getCount() == 1, 5000));
        dialog.searchView.setQuery("", false);
        assertTrue(Screens.idleUntil(() -> dialog.adapter.getCount() == 3, 5000));
        // bar matches Barbarian and Barbarian King but not Archer, and they keep their order, so
        // the filtered list is Barbarian, then Barbarian King.
        dialog.searchView.setQuery("bar", false);
        assertTrue(Screens.idleUntil(() -> dialog.adapter.getCount() == 2, 5000));

        // Position 1 counts in the filtered list: unfiltered it would be Archer, so the recorded
        // Barbarian King@1 shows the listener gets the filtered item and position.
        dialog.listView.performItemClick(null, 1, 1);
        assertEquals(List.of("Barbarian King@1"), picked);
        assertTrue(Screens.idleUntil(() -> !dialog.isAdded(), 5000));
    }
}
