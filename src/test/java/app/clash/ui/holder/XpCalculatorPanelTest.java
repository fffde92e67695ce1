/*
 * Robolectric test of the XP calculator panel inside DetailActivity. The activity is opened with
 * typeId Cat_Tool_Xp_Calc. Levels are typed into txtLevel1/txtLevel2 or set by dragging seekBar2,
 * and the formatted XP is read from txtResult1/txtResult2. The results are expected to update
 * synchronously as the text changes, with no looper idling.
 */
package app.clash.ui.holder;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XpCalculatorPanelTest {

    /**
     * Types text into one field and returns what the paired result view shows straight after.
     */
    static String type(Activity a, int field, String text, int result) {
        ((EditText) a.findViewById(field)).setText(text);
        return ((TextView) a.findViewById(result)).getText().toString();
    }

    /** Two levels (typed or slid) give their XP figures; each formula's branches meet at its comment's values. */
    @Test
    public void levelsGiveTheirXp() {
        // selectedUnit is a static field of the application class; clearing it keeps a unit left
        // by another test from changing what DetailActivity shows.
        Global_Application.selectedUnit = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("typeId", "Cat_Tool_Xp_Calc");
        Activity a = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.xpContent).getVisibility());
        // A full drag sets the second level to 500 and fills its field and its result.
        Screens.slideToEnd(a.findViewById(R.id.seekBar2));
        assertEquals("500", ((EditText) a.findViewById(R.id.txtLevel2)).getText().toString());
        assertEquals("36,415,000", ((TextView) a.findViewById(R.id.txtResult2)).getText().toString());
        // 200 and 300 fall in different branches of the second formula.
        assertEquals("995,000", type(a, R.id.txtLevel2, "200", R.id.txtResult2));
        assertEquals("4,515,000", type(a, R.id.txtLevel2, "300", R.id.txtResult2));
        // 199 → 9,950 and 200 → 10,450 show the first formula stepping across its branch at 200.
        assertEquals("9,950", type(a, R.id.txtLevel1, "199", R.id.txtResult1));
        assertEquals("10,450", type(a, R.id.txtLevel1, "200", R.id.txtResult1));
        assertEquals("60,000", type(a, R.id.txtLevel1, "300", R.id.txtResult1));
        // clearing a field keeps its last result
        assertEquals("60,000", type(a, R.id.txtLevel1, "", R.id.txtResult1));
    }
}
