/*
 * Opens DetailActivity the way a list tap does, through AppUtils.openUnitDetail and the intent it
 * starts, for units, maps, wallpapers and guides served by the server. Each test checks what that
 * kind of entry shows and what its buttons start. The helpers idle the main looper before reading,
 * so posted updates are visible, and sent waits for the preference key that marks a count as sent.
 * Map counts are compared against a fresh fetch, so like and download changes must reach the
 * server.
 */
package com.mellaren.of.clans.baselinks._activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import app.cynotro.units.CynotroApi;
import app.prefs.PrefUtils;
import app.testing.Screens;
import app.ui.base.AppUtils;
import app.units.FavoriteUnits;

import com.clashlinks.cocbase.pro.R;
import com.google.android.material.tabs.TabLayout;
import com.mellaren.of.clans.baselinks._activities.base_editor.FloatViewManager;
import com.mellaren.of.clans.baselinks._common.Global_Application;
import com.mellaren.of.clans.baselinks.models.units.Model_Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    /**
     * The storage permission that saving an image asks for before writing.
     */
    static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    Application app = RuntimeEnvironment.getApplication();
    DetailActivity a;

    @Before
    public void setUp() throws Exception {
        Screens.startServer();
        // Cleared so units fetched here aren't mixed with lists left by other tests.
        Global_Application.filteredUnits = null;
    }

    // As a tap in a list: the unit goes through AppUtils.openUnitDetail.
    void open(Model_Unit u) {
        AppUtils.openUnitDetail(u, app);
        // The activity is built from the exact intent openUnitDetail started, so it sees the same
        // extras as after a real tap.
        a = Robolectric.buildActivity(DetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    void unit(String cat, String type) {
        // Takes the first unit of the given tab and type, then sets catId and typeId on it before
        // opening.
        Model_Unit u = (Model_Unit) CynotroApi.fetchUnits("Type_Root_Units", cat, type).get(0);
        u.catId = cat;
        u.typeId = type;
        open(u);
    }

    /**
     * Returns the newest TH12 war base with that id, or null if the listing lacks it.
     */
    Model_Unit map(String id) {
        for (Object o : CynotroApi.fetchDesigns("Type_Root_Maps", "war-base", "town-hall-12", "new"))
            if (((Model_Unit) o)._id.equals(id)) return (Model_Unit) o;
        return null;
    }

    List<String> texts(int id) {
        // Runs posted work first, so the texts reflect the last click.
        ShadowLooper.idleMainLooper();
        return Screens.texts(a.findViewById(id));
    }

    int vis(int id) {
        ShadowLooper.idleMainLooper();
        return a.findViewById(id).getVisibility();
    }

    void click(int id) {
        assertTrue(a.findViewById(id).performClick());
    }

    Intent next() {
        return shadowOf(a).getNextStartedActivity();
    }

    void sent(String key) throws Exception {
        // Waits up to 5 s for the preference under key, such as likeCountth12w1, to be set.
        assertTrue(key, Screens.idleUntil(() -> PrefUtils.getPreferenceString(app, key) != null, 5000));
    }

    /** A unit's title, tabs, attributes, levels (buttons, seek bar), training times, add to compare. */
    @Test
    public void unitDetail() {
        unit("units_th", "troops");
        assertEquals(List.of("Barbarian"), texts(R.id.title));
        TabLayout tabs = a.findViewById(R.id.tabs_unit);
        assertEquals(List.of("Overview", "Summary", "Offensive Strategy", "Icon Descriptions"), Screens.texts(tabs));
        assertTrue(texts(R.id.attribute_grid).containsAll(List.of("HOUSING SPACE", "BARRACKS LEVEL REQUIRED")));
        // Levels wrap: from Level 1, the previous button goes to Level 3, the last, and next twice
        // then gives Level 1 and Level 2.
        assertEquals(List.of("Level 1"), texts(R.id.current_level));
        click(R.id.prevImg);
        assertEquals(List.of("Level 3"), texts(R.id.current_level));
        click(R.id.nextImg);
        click(R.id.nextImg);
        assertEquals(List.of("Level 2"), texts(R.id.current_level));
        assertTrue(texts(R.id.level_grid).containsAll(List.of("HIT POINTS", "54")));
        // Dragging the seek bar to its end selects the last level, 3.
        Screens.slideToEnd(a.findViewById(R.id.seek_bar_unit_level));
        assertEquals(List.of("Level 3"), texts(R.id.current_level));
        assertEquals(List.of("Barracks Level / Training Time", "1", "2", "5s", "4s"), texts(R.id.nums_builds_content));
        tabs.getTabAt(1).select();
        // Selecting Summary hides cocContent, and its text appears in unitContent as bullet lines.
        assertEquals(View.GONE, vis(R.id.cocContent));
        assertTrue(texts(R.id.unitContent).contains("• Cheap and quick to train.\n• Good at soaking damage."));
        click(R.id.btnAddCompare);
        assertEquals("barbarian", next().getStringExtra("name_id"));
    }

    /** Ability levels wrap with an ad slot after the third, the gear toggle from start_gear_level, builder-hall numbers, the new-items panel. */
    @Test
    public void unitAbilityGearAndNewItems() {
        unit("units_th", "heroes");
        assertEquals(List.of("Iron Fist"), texts(R.id.ability_current_name));
        // Ability levels run 1, 2, 3, an Ads slot, then 4, and wrap: previous from 1 gives 4,
        // previous again gives the Ads slot with the grid hidden, and next twice passes 4 and
        // wraps back to 1.
        click(R.id.ability_prevImg);
        assertEquals(List.of("Ability Level 4"), texts(R.id.ability_current_level));
        assertTrue(texts(R.id.ability_level_grid).containsAll(List.of("SPEED INCREASE", "24")));
        click(R.id.ability_prevImg);
        assertEquals(List.of("Ads"), texts(R.id.ability_current_level));
        assertEquals(View.GONE, vis(R.id.ability_level_grid));
        click(R.id.ability_nextImg);
        click(R.id.ability_nextImg);
        assertEquals(List.of("Ability Level 1"), texts(R.id.ability_current_level));

        unit("units_bh", "defense");
        // This builder-hall defence starts with the gear button hidden. Clicking it anyway changes
        // the level grid's values, so 69 disappears, while the level stays at 2.
        assertEquals(View.GONE, vis(R.id.imgGear));
        click(R.id.nextImg);
        assertTrue(texts(R.id.level_grid).contains("69"));
        click(R.id.imgGear);
        assertEquals(List.of("Level 2"), texts(R.id.current_level));
        assertFalse(texts(R.id.level_grid).contains("69"));
        assertEquals(List.of("Builder Hall Level / Number Available", "1", "2", "3", "2", "2", "3"), texts(R.id.nums_builds_content));

        unit("units_th", "resources");
        // The town-hall levels button swaps cocContent for a panel of items new at each hall
        // level, and Back restores it.
        click(R.id.btn_th_levels);
        assertEquals(View.GONE, vis(R.id.cocContent));
        assertEquals(List.of("Unlocked at Town Hall"), texts(R.id.txtNewLVDes));
        click(R.id.next_button_th);
        assertEquals(List.of("Level 2"), texts(R.id.current_level_th));
        List<String> items = texts(R.id.level_grid_th);
        assertTrue(items.toString(), items.containsAll(List.of("Archer Tower", "Barbarian")) && !items.contains("Lightning Spell"));
        click(R.id.btnBackTH);
        assertEquals(View.VISIBLE, vis(R.id.cocContent));
    }

    /** A map's picture and counts, like +1 sent, copy base link opened and counted, save image to a JPEG. */
    @Test
    public void mapDetail() throws Exception {
        Model_Unit u = map("th12w1");
        open(u);
        // The picture loads after opening, and the view shows only once mapBitmap is set.
        assertTrue(Screens.idleUntil(() -> a.mapBitmap != null && vis(R.id.mapView) == View.VISIBLE, 5000));
        assertTrue(texts(R.id.mainCon).containsAll(List.of("TH12 War Base Anti 3 Star", "2 days ago")));
        assertEquals(List.of("" + u.viewCount, "" + u.downCount, "" + u.likeCount),
                List.of(texts(R.id.txt_view_count).get(0), texts(R.id.txt_down_count).get(0), texts(R.id.txt_like_count).get(0)));
        click(R.id.layout_like);
        // A like raises the shown count at once, before anything is sent.
        assertEquals(List.of("" + (u.likeCount + 1)), texts(R.id.txt_like_count));
        click(R.id.btnCopyBaseLink);
        Intent view = next();
        assertEquals(List.of(Intent.ACTION_VIEW, u.copy_link), List.of(view.getAction(), view.getDataString()));
        sent("likeCountth12w1");
        sent("downCountth12w1");
        Model_Unit now = map("th12w1");
        // A fresh fetch shows both counts raised by one, so the like and the copy were counted on
        // the server.
        assertEquals(List.of(u.likeCount + 1, u.downCount + 1), List.of(now.likeCount, now.downCount));

        // The JPEG's name is the map title with spaces turned into underscores.
        File file = new File(AppUtils.getDownloadFolder("cynotro_us_down", app, false), "TH12_War_Base_Anti_3_Star.jpg");
        click(R.id.btnSaveMap);
        assertEquals(WRITE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // Without the permission, the first click only asks and nothing is written.
        assertFalse(file.exists());
        shadowOf(app).grantPermissions(WRITE);
        // Grant result 0 is PERMISSION_GRANTED, and the callback then writes the file.
        a.onRequestPermissionsResult(112, new String[]{WRITE}, new int[]{0});
        byte[] jpeg = Files.readAllBytes(file.toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertTrue(jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
        assertEquals(file.getPath(), next().getStringExtra("img_path"));
    }

    /** Report sent and hidden, favourite toggle, share, help dialog, attack mapper, copy-base popup; a wallpaper's buttons. */
    @Test
    public void mapActionsAndWallpaper() throws Exception {
        Model_Unit u = map("th12w2");
        open(u);
        click(R.id.layout_report);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(-1).performClick();
        assertEquals(View.GONE, vis(R.id.layout_report));
        sent("reportCountth12w2");
        click(R.id.layout_favorite);
        assertNotNull(FavoriteUnits.findById(FavoriteUnits.loadFavorites(app), "th12w2"));
        click(R.id.layout_favorite);
        assertNull(FavoriteUnits.findById(FavoriteUnits.loadFavorites(app), "th12w2"));
        click(R.id.layout_share);
        assertEquals(u.copy_link, next().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        click(R.id.layout_copy_link_help);
        android.app.Dialog help = ShadowDialog.getLatestDialog();
        help.findViewById(R.id.img_close).performClick();
        assertFalse(help.isShowing());
        click(R.id.btnAttackMapper);
        assertEquals(u.img, next().getStringExtra("img"));
        click(R.id.btnCopyBasePopup);
        // Without overlay permission, the popup button sends the user to the system setting.
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next().getAction());
        FloatViewManager.isShowing = false;
        ShadowSettings.setCanDrawOverlays(true);
        // Returning from that setting with overlays now allowed shows the floating view; isShowing
        // is static, so it is reset before and after.
        a.onActivityResult(251, 0, null);
        assertTrue(FloatViewManager.isShowing);
        FloatViewManager.isShowing = false;
        open(map("th12w2"));
        // Reopening the same map still hides the report row, so the report is remembered beyond
        // the screen.
        assertEquals(View.GONE, vis(R.id.layout_report));

        open((Model_Unit) CynotroApi.fetchDesigns("Type_Root_Wp", "Type_Root_Wp", "clash-of-clans-wallpapers", "new").get(0));
        // A wallpaper's save button reads Download Wallpaper, and its map-only actions are gone.
        assertEquals(List.of("Download Wallpaper"), texts(R.id.btnSaveMap));
        for (int id : new int[]{R.id.btnCopyBaseLink, R.id.btnCopyBasePopup, R.id.btnAttackMapper, R.id.layout_report, R.id.layout_share})
            assertEquals(View.GONE, vis(id));
    }

    /** A YouTube guide's button opens its video; another guide shows its page; no unit closes the screen. */
    @Test
    public void guideDetail() {
        open((Model_Unit) CynotroApi.fetchGuides("town-hall-12").get(0));
        assertEquals(List.of("Watch Video"), texts(R.id.btnSaveMap));
        click(R.id.btnSaveMap);
        assertEquals("https://www.youtube.com/watch?v=th12demo", next().getDataString());

        open((Model_Unit) CynotroApi.fetchGuides("clan-war").get(0));
        // Other guides hide the button and load their page into the WebView.
        assertEquals(View.GONE, vis(R.id.btnSaveMap));
        WebView web = a.findViewById(R.id.web_View_Guide);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/api/mobile/guide/d/clan-war-basics"));

        Global_Application.selectedUnit = null;
        // With no selected unit, the activity finishes itself during setup.
        assertTrue(Robolectric.buildActivity(DetailActivity.class).setup().get().isFinishing());
    }
}
