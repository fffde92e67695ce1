/*
 * Opens DetailActivity with gem-calculator typeIds and checks which sections show and what each
 * converter gives for typed input. type() sets a field's text and reads its result view right
 * away, so every result must update within the setText call. The typeId alone chooses the
 * home-village, builder-base or buy layout and its rate table.
 */
package com.mellaren.of.clans.baselinks._activities.holders;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.testing.Screens;

import com.clashlinks.cocbase.pro.R;
import com.mellaren.of.clans.baselinks._activities.DetailActivity;
import com.mellaren.of.clans.baselinks._common.Global_Application;
import com.mellaren.of.clans.baselinks.models.units.Model_Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GemHolderTest {

    /**
     * Clears the selected unit so that the screen is driven only by the typeId.
     */
    static Activity open(String typeId) {
        Global_Application.selectedUnit = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("typeId", typeId);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    /**
     * Returns the result text straight after setText, with no looper idle in between.
     */
    static String type(Activity a, int field, String text, int result) {
        ((EditText) a.findViewById(field)).setText(text);
        return ((TextView) a.findViewById(result)).getText().toString();
    }

    /** The home-village calculator turns typed amounts and seek-bar values into gems and time. */
    @Test
    public void homeVillageCalculatorGivesGemsAndTime() {
        Activity a = open("Cat_Tool_Gem_Calc_HV");
        assertEquals(View.VISIBLE, a.findViewById(R.id.gemContent).getVisibility());
        // At home-village rates, 5000 gold or elixir and 50 dark elixir each cost 14 gems.
        assertEquals("14", type(a, R.id.txtGoldElixir, "5000", R.id.txtResultGoldElixir));
        assertEquals("14", type(a, R.id.txtDark, "50", R.id.txtResultDark));
        // Sliding the minutes bar to its end sets 59 minutes, which costs 19 gems; typing 61
        // seconds on top of that raises the cost to 20.
        Screens.slideToEnd(a.findViewById(R.id.seekBarMinutes));
        assertEquals("59", ((EditText) a.findViewById(R.id.txtMinutes)).getText().toString());
        assertEquals("19", ((TextView) a.findViewById(R.id.txtResultTimeToGem)).getText().toString());
        assertEquals("20", type(a, R.id.txtSeconds, "61", R.id.txtResultTimeToGem));
        // 10 gems buy 32 minutes and 3 seconds.
        assertEquals("32m 3s", type(a, R.id.txtGemToTime, "10", R.id.txtResultGemToTime));
        // Clearing the field gives 0 rather than failing on the empty number.
        assertEquals("0", type(a, R.id.txtGoldElixir, "", R.id.txtResultGoldElixir));
    }

    /** A calculator opened after a unit leaves that unit as it was. */
    @Test
    public void calculatorLeavesTheViewedUnitAlone() {
        Model_Unit viewed = new Model_Unit();
        viewed.name = "Barbarian";
        viewed.typeId = "troops";
        Global_Application.selectedUnit = viewed;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("typeId", "Cat_Tool_Gem_Calc_HV");
        Robolectric.buildActivity(DetailActivity.class, intent).setup();
        // After the calculator's setup, the viewed unit's name and typeId are unchanged and its
        // rootId is empty.
        assertEquals(List.of("Barbarian", "troops", ""), List.of(viewed.name, viewed.typeId, viewed.rootId));
    }

    /** The typeId picks the sections: Buy prices gem packs only; BB drops dark elixir and uses the end-portal table. */
    @Test
    public void typeIdPicksSectionsAndTables() {
        Activity buy = open("Cat_Tool_Gem_Calc_Buy");
        assertEquals(View.GONE, buy.findViewById(R.id.con_GE_to_gems).getVisibility());
        assertEquals(View.GONE, buy.findViewById(R.id.con_time_to_gems).getVisibility());
        assertEquals(View.VISIBLE, buy.findViewById(R.id.con_gems_to_usd).getVisibility());
        // 3000 gems are priced at $24.98.
        assertEquals("$24.98", type(buy, R.id.txtGemToUSD, "3000", R.id.txtResultGemToUSD));
        Activity bb = open("Cat_Tool_Gem_Calc_BB");
        assertEquals(View.GONE, bb.findViewById(R.id.con_DE_to_gems).getVisibility());
        assertEquals(View.GONE, bb.findViewById(R.id.con_gems_to_usd).getVisibility());
        assertEquals("Builder Gold / Elixir", ((TextView) bb.findViewById(R.id.txtGE)).getText().toString());
        // Builder-base rates differ: the same 5000 costs 28 gems, 10 gems buy only 13m 2s, and one
        // day costs 500 gems.
        assertEquals("28", type(bb, R.id.txtGoldElixir, "5000", R.id.txtResultGoldElixir));
        assertEquals("13m 2s", type(bb, R.id.txtGemToTime, "10", R.id.txtResultGemToTime));
        assertEquals("500", type(bb, R.id.txtDay, "1", R.id.txtResultTimeToGem));
    }
}
