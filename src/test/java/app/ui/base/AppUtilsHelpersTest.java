package app.ui.base;

import static app.ui.base.AppUtils.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;

import app.cynotro.units.CynotroApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

import java.io.File;

/** The pure helpers of AppUtils that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsHelpersTest {
    Context app = RuntimeEnvironment.getApplication();

    /** Grid columns on a 320 dp phone; no Activity or card size 0 give one column. */
    @Test
    public void columnsOnAPhone() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(2, computeColumns(a, 150, false));
        assertEquals(3, computeColumns(a, 60, true));
        assertEquals(2, computeSpanCount(a, 120));
        assertEquals(1, computeSpanCount(a, 0));
        assertEquals(1, computeColumns(app, 150, false));
    }

    /** From 600 dp the card size sets the columns. */
    @Test
    @Config(qualifiers = "w800dp")
    public void columnsOnATablet() {
        assertEquals(5, computeColumns(Robolectric.buildActivity(Activity.class).setup().get(), 150, false));
    }

    /** Category titles, ranges and the list banner with its sort. */
    @Test
    public void titles() {
        assertEquals("", getCategoryTitle("unknown", app));
        assertEquals("TH-10 - TH-12", getRangeTitle("town-hall-10", "town-hall-12", app));
        assertEquals("Troops", getRangeTitle("troops", "troops", app));
        assertEquals("<b>TH-12</b> WAR BASE <small>(Most Downloaded)</small>", buildTopTitle("town-hall-12", "war-base", "down"));
        assertEquals("<b>Troops</b> <small>(Newest)</small>", buildTopTitle("troops", "troops", "new"));
    }

    /** Picture URLs on the endpoint: app pictures by file, halls by number, stickers by unit name. */
    @Test
    public void imageUrls() {
        String api = CynotroApi.CYNOTRO_ENDPOINT + "/images/coc/";
        assertEquals(api + "app/th12.png", getTownHallIcon("town-hall-12"));
        assertEquals(api + "app/ic_maps_funny.png", getTownHallIcon("funny-base"));
        assertEquals("https://x.org/a.png", toImageUrl("https://x.org/a.png", true));
        assertEquals(api + "units/Barbarian_King.png", getStickerUrl("Barbarian King"));
    }

    /** The save folder is made when asked, and only then; no name gives none. */
    @Test
    public void downloadFolder() {
        String path = getDownloadFolder("cynotro_us_down", app, false);
        assertTrue(path.endsWith("/cynotro_us_down") && !new File(path).exists());
        assertEquals(path, getDownloadFolder("cynotro_us_down", app, true));
        assertTrue(new File(path).isDirectory());
        assertNull(getDownloadFolder(null, app, true));
    }
}
