/*
 * Opens the floating base picture through GameUtils.requestOverlayPermission, then drives its
 * overlay window with raw touch events. The window's LayoutParams are read back from Robolectric's
 * window-manager shadow after each gesture. FloatViewManager.isShowing is static, so it is reset
 * before the popup opens and checked again after the popup closes.
 */
package com.mellaren.of.clans.baselinks._activities.base_editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.clans.tools.GameUtils;
import app.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatViewManagerTest {

    /**
     * Lists the views added to the application's window manager; the test takes the last one as
     * the newest popup.
     */
    static List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /**
     * Dispatches one event with zero down and event times, and returns whether the view consumed
     * it.
     */
    static boolean touch(View v, int action, float x, float y) {
        return v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** With overlay permission the base floats over other apps and its corner handle resizes it. */
    @Test
    public void popupFloatsOverAppsAndResizesByDrag() throws Exception {
        String url = Screens.startServer() + "/images/maps/base1.png";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Overlay permission is granted first, so the request path shows the popup instead of
        // asking for the permission.
        ShadowSettings.setCanDrawOverlays(true);
        FloatViewManager.isShowing = false;
        GameUtils.requestOverlayPermission(Uri.parse(url), activity);
        assertTrue(FloatViewManager.isShowing);
        ViewGroup frame = (ViewGroup) windows().get(windows().size() - 1);
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) frame.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, lp.type);
        int w = lp.width, h = lp.height;
        View handle = frame.getChildAt(1);
        // DOWN is retried until the handle consumes it, for up to 2 s. The MOVE that follows, by
        // (+50, +20), then grows the window's width and height by exactly that amount.
        assertTrue(Screens.idleUntil(() -> touch(handle, MotionEvent.ACTION_DOWN, 100, 100), 2000));
        touch(handle, MotionEvent.ACTION_MOVE, 150, 120);
        assertEquals(w + 50, ((WindowManager.LayoutParams) frame.getLayoutParams()).width);
        assertEquals(h + 20, ((WindowManager.LayoutParams) frame.getLayoutParams()).height);
        // a drag of the picture moves the window, a tap on it closes the popup
        View image = frame.getChildAt(0);
        touch(image, MotionEvent.ACTION_DOWN, 10, 10);
        touch(image, MotionEvent.ACTION_MOVE, 40, 70);
        // Dragging the picture from (10,10) to (40,70) moves the window by (30,60) from its start
        // at the origin, and leaves the resized width as it was.
        assertEquals(30, ((WindowManager.LayoutParams) frame.getLayoutParams()).x);
        assertEquals(60, ((WindowManager.LayoutParams) frame.getLayoutParams()).y);
        assertEquals(w + 50, ((WindowManager.LayoutParams) frame.getLayoutParams()).width);
        // A DOWN and UP only 2 and 1 pixels apart count as a tap, which clears isShowing and
        // removes the window.
        touch(image, MotionEvent.ACTION_DOWN, 40, 70);
        touch(image, MotionEvent.ACTION_UP, 42, 71);
        assertFalse(FloatViewManager.isShowing);
        assertFalse(windows().contains(frame));
    }
}
