package app.prefs;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class PrefUtilsTest {

    /** A counted view is remembered by key; a key never put reads null. */
    @Test
    public void storedValueOrNull() {
        Context ctx = RuntimeEnvironment.getApplication();
        assertNull(PrefUtils.getPreferenceString(ctx, "viewCountw1"));
        PrefUtils.putPreference(ctx, "viewCountw1", "w1");
        assertEquals("w1", PrefUtils.getPreferenceString(ctx, "viewCountw1"));
    }
}
