/*
 * Drives Mapper_Activity, a map editor built on the PhotoEditor library, through its tool strip.
 * Each tool position opens a panel or sheet whose dialog views the tests click, and results are
 * read back from the children of the PhotoEditorView. open() loads the map from the server's base
 * URL and waits for the source drawable, so every test starts with a ready map. Saving needs the
 * storage permission: the granted path writes a JPEG and names it on screen, and the refused path
 * goes through request code 112.
 */
package com.mellaren.of.clans.baselinks.coc._coc_mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.cynotro.units.CynotroApi;
import app.testing.Screens;

import com.clashlinks.cocbase.pro.R;
import com.mellaren.of.clans.baselinks._common.Global_Application;

import ja.burhanrashid52.photoeditor.DrawingView;
import ja.burhanrashid52.photoeditor.PhotoFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Mapper_ActivityTest {

    /**
     * Passes the map URL under "img", and fails after 5 s if the picture never reaches the
     * editor's source view.
     */
    static Mapper_Activity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Mapper_Activity.class)
                .putExtra("img", Screens.startServer() + "/images/maps/base1.png");
        Mapper_Activity a = Robolectric.buildActivity(Mapper_Activity.class, intent).setup().get();
        assertTrue("map loads", Screens.idleUntil(() -> a.photoEditorView.getSource().getDrawable() != null, 5000));
        return a;
    }

    /**
     * Clicks the tool at a position in the strip. It scrolls to the tool, waits up to 1 s for its
     * holder to be bound, clicks it, then runs the looper for 100 ms so the dialog or sheet it
     * opens is created.
     */
    static void tool(Mapper_Activity a, int position) throws Exception {
        a.toolsView.scrollToPosition(position);
        Screens.idleUntil(() -> a.toolsView.findViewHolderForAdapterPosition(position) != null, 1000);
        a.toolsView.findViewHolderForAdapterPosition(position).itemView.performClick();
        Screens.idleUntil(() -> false, 100);
    }

    /**
     * Collects every text under the editor view, which includes added text and emoji.
     */
    static List<String> mapTexts(Mapper_Activity a) {
        return Screens.texts(a.photoEditorView);
    }

    /** The map loads; brush colour, size and opacity; text; undo, redo; save writes the JPEG. */
    @Test
    public void editTheMapAndSaveIt() throws Exception {
        Mapper_Activity a = open();
        // Tool 0 is the brush; on its properties dialog, swatch 2 is red and the size and opacity
        // bars are set.
        tool(a, 0);
        ((ViewGroup) a.propertiesFragment.getDialog().findViewById(R.id.colorRow)).getChildAt(2).performClick();
        ((SeekBar) a.propertiesFragment.getDialog().findViewById(R.id.sbSize)).setProgress(40);
        ((SeekBar) a.propertiesFragment.getDialog().findViewById(R.id.sbOpacity)).setProgress(50);
        DrawingView brush = null;
        // Scans the editor's children for the DrawingView that holds the brush settings.
        for (int i = 0; brush == null; i++) if (a.photoEditorView.getChildAt(i) instanceof DrawingView) brush = (DrawingView) a.photoEditorView.getChildAt(i);
        assertTrue(brush.isDrawingEnabled());
        assertEquals(Color.RED, brush.getCurrentShapeBuilder().getShapeColor());
        assertEquals(40f, brush.getCurrentShapeBuilder().getShapeSize(), 0);
        // Opacity 50 becomes an alpha of 127, which is half of 255 with the fraction dropped.
        assertEquals(127, (int) brush.getCurrentShapeBuilder().getShapeOpacity());
        tool(a, 1);
        // Tool 1 opens the text editor under that fragment tag, and its done button adds the typed
        // text to the map.
        TextEditorDialogFragment editor = (TextEditorDialogFragment) a.getSupportFragmentManager().findFragmentByTag("TextEditorDialogFragment");
        ((TextView) editor.getView().findViewById(R.id.add_text_edit_text)).setText("Attack here");
        editor.getView().findViewById(R.id.add_text_done_tv).performClick();
        assertTrue(mapTexts(a).contains("Attack here"));
        // Undo removes the last addition, the text, and redo puts it back.
        a.findViewById(R.id.imgUndo).performClick();
        assertFalse(mapTexts(a).contains("Attack here"));
        a.findViewById(R.id.imgRedo).performClick();
        assertTrue(mapTexts(a).contains("Attack here"));
        // Granting the storage permission up front lets save write without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(R.id.imgSave).performClick();
        // A one-element array lets the lambda keep the last text it saw; once a text starting with
        // "Image saved: " is found, it holds the path after that prefix.
        String[] saved = {""};
        assertTrue(Screens.idleUntil(() -> Screens.texts(a.getWindow().getDecorView()).stream().anyMatch(t -> (saved[0] = t).startsWith("Image saved: ")), 5000));
        File file = new File(saved[0].substring("Image saved: ".length()));
        // The file is named attack_mapper_ plus digits with a .jpg ending, and must not be empty.
        assertTrue(file.getName(), file.getName().matches("attack_mapper_\\d+\\.jpg") && file.length() > 0);
    }

    /** Eraser, filters (back closes the panel), emoji, the TH / BH / temporary sticker sheets, the exit dialog. */
    @Test
    public void toolsAndExitDialog() throws Exception {
        Screens.startServer();
        Global_Application.allUnits = CynotroApi.loadCachedUnits(RuntimeEnvironment.getApplication());
        Mapper_Activity a = open();
        // Tool 2 switches to the eraser and shows its name in the tool label.
        tool(a, 2);
        assertEquals("Eraser", a.currentToolText.getText().toString());
        tool(a, 3);
        // Tool 3 opens the filter panel with one entry per PhotoFilter value. Back then closes
        // only the panel and restores the mapper label, instead of leaving the screen.
        assertTrue(a.filterVisible);
        assertEquals(PhotoFilter.values().length, a.filterView.getAdapter().getItemCount());
        a.onBackPressed();
        assertFalse(a.filterVisible);
        assertEquals(a.getString(R.string.label_attack_mapper), a.currentToolText.getText().toString());
        // Tool 4 is the emoji sheet, and its first entry ends up on the map as text.
        tool(a, 4);
        ((RecyclerView) a.emojiFragment.getDialog().findViewById(R.id.rvEmoji)).getChildAt(0).performClick();
        assertTrue(mapTexts(a).contains(new String(Character.toChars(0x1F600))));
        // Tools 5, 6 and 7 open the town-hall, builder-hall and temporary sticker sheets, which
        // hold 3, 1 and 1 stickers; each sheet is dismissed before the next one opens.
        int[] stickers = {3, 1, 1};
        StickerBSFragment[] sheets = {a.thStickerFragment, a.bhStickerFragment, a.temporaryStickerFragment};
        for (int i = 0; i < 3; i++) {
            tool(a, 5 + i);
            assertEquals(stickers[i], ((RecyclerView) sheets[i].getDialog().findViewById(R.id.rvEmoji)).getAdapter().getItemCount());
            sheets[i].dismiss();
        }
        // A sticker arrives as a new child of the editor, possibly after its image loads, so the
        // child count is compared over up to 5 s of waiting.
        int views = a.photoEditorView.getChildCount();
        tool(a, 5);
        ((RecyclerView) a.thStickerFragment.getDialog().findViewById(R.id.rvEmoji)).getChildAt(0).performClick();
        assertTrue("sticker added", Screens.idleUntil(() -> a.photoEditorView.getChildCount() > views, 5000));
        a.onBackPressed();
        // With edits on the map, back asks first, and the neutral button leaves without saving.
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you want to exit without saving image ?", ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        exit.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertTrue(Screens.idleUntil(a::isFinishing, 1000));
    }

    /** Save without the storage grant asks for it; a refusal saves nothing and says so. */
    @Test
    public void saveWithoutPermissionAsksAndRefusalIsShown() throws Exception {
        Mapper_Activity a = open();
        a.findViewById(R.id.imgSave).performClick();
        // Without the grant, save requests it with code 112; a denied result writes nothing and
        // shows the toast.
        assertEquals(112, shadowOf(a).getLastRequestedPermission().requestCode);
        a.onRequestPermissionsResult(112, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("The app was not allowed to write to your storage", ShadowToast.getTextOfLatestToast());
        // Nothing was drawn, so back finishes straight away with no exit dialog.
        a.onBackPressed();
        assertTrue("no edits: back leaves at once", a.isFinishing());
    }
}
