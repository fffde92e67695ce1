package shared.text;

import static org.junit.Assert.*;

import android.text.Html;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringArrayUtilsTest {

    /** A unit's summary lines show as bullet lines; no lines give nothing. */
    @Test
    public void bulletList() {
        assertEquals("• Fast\n• Cheap", Html.fromHtml(StringArrayUtils.buildBulletList(new String[]{"Fast", "Cheap"})).toString().trim());
        assertEquals("", StringArrayUtils.buildBulletList(null));
        assertFalse(StringArrayUtils.isNotEmpty(new String[0]));
    }
}
