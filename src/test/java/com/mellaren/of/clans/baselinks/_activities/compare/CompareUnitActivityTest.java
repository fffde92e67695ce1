/*
 * Opens CompareUnitActivity with units loaded from the local cache and checks both ways into it:
 * picking two units from its list, or starting from a named unit. setUp clears the static unit
 * cache and reloads it, so every test compares against the same list.
 */
package com.mellaren.of.clans.baselinks._activities.compare;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import app.cynotro.units.CynotroApi;
import app.testing.Screens;

import com.clashlinks.cocbase.pro.R;
import com.mellaren.of.clans.baselinks._activities.ListFragmentTest;
import com.mellaren.of.clans.baselinks._common.Global_Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CompareUnitActivityTest {
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Screens.startServer();
        Global_Application.allUnits = null;
        CynotroApi.loadCachedUnits(app);
    }

    CompareUnitActivity start(String nameId) {
        // A null name_id opens free pick mode; a name fixes the left unit.
        Intent in = new Intent(app, CompareUnitActivity.class).putExtra("typeId", "Cat_Tool_Compare").putExtra("name_id", nameId);
        return Robolectric.buildActivity(CompareUnitActivity.class, in).setup().get();
    }

    /** From the home grid: the first pick fills the left side, the second the right; the higher side shows the difference. */
    @Test
    public void compareTwoPickedUnits() {
        CompareUnitActivity a = start(null);
        ListFragmentTest.tap(a.unitList, 0);
        // Rows 0 and 6 are the two units compared; the first pick goes to the left and the second
        // to the right.
        ListFragmentTest.tap(a.unitList, 6);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Barbarian", "Raged Barbarian"), List.of(a.leftName.getText().toString(), a.rightName.getText().toString()));
        // The right side shows each value and, where it is higher, the gap: 42 − 14 gives +28
        // damage per second and 220 − 65 gives +155 hit points. Housing space is 1 on both sides,
        // so no gap is shown for it.
        assertEquals(List.of("HOUSING SPACE", "1", "DAMAGE PER SECOND", "42", "+28", "HIT POINTS", "220", "+155"), Screens.texts(a.rightList));
        List<String> left = Screens.texts(a.leftList);
        assertTrue(left.toString(), left.containsAll(List.of("DAMAGE PER SECOND", "14", "HIT POINTS", "65")) && !left.toString().contains("+"));
    }

    /** From a unit's detail: that unit is the left side and the list holds its own type; an unknown unit closes the screen. */
    @Test
    public void compareFromUnitDetail() {
        CompareUnitActivity a = start("archer-tower");
        ShadowLooper.idleMainLooper();
        assertEquals("Archer Tower", a.leftName.getText().toString());
        // Only units of the named unit's own type are listed, and here that is just one.
        assertEquals(1, a.units.size());
        assertEquals(View.VISIBLE, a.unitList.getChildAt(0).findViewById(R.id.favourite).getVisibility());
        // An unknown name finishes the activity during setup.
        assertTrue(start("no-such-unit").isFinishing());
    }
}
