/*
 * Touch listener that resizes a floating overlay window by dragging. On finger down it records the
 * window's current size and the raw screen point; on each move it adds the finger's travel to that
 * size, stores the result in the FloatViewManager's viewWidth and viewHeight, and pushes it
 * through the manager's WindowManager. The layout params are the object read from
 * manager.floatView at construction and are changed in place. Touches within 300 ms of
 * construction are ignored.
 */
package app.ui.floating;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.mellaren.of.clans.baselinks._activities.base_editor.FloatViewManager;

import app.ui.base.AppUtils;

public class FloatResizeListener implements View.OnTouchListener {

    public final FloatViewManager manager;
    public int startWidth;
    public int startHeight;
    /**
     * Raw screen coordinates, so the drag distance isn't thrown off by the view growing under the
     * finger.
     */
    public float downRawX;
    public float downRawY;
    public final WindowManager.LayoutParams layoutParams;
    public long startTime;

    public FloatResizeListener(FloatViewManager manager) {
        this.manager = manager;
        // floatView must already be attached through a WindowManager with
        // WindowManager.LayoutParams, or this cast throws in the constructor, outside any catch.
        layoutParams = (WindowManager.LayoutParams) manager.floatView.getLayoutParams();
        startTime = System.currentTimeMillis();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            long timePassed = System.currentTimeMillis() - startTime;
            if (timePassed <= 300) { // ignore touches right after the listener was created
                return false;
            }
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                startWidth = layoutParams.width;
                startHeight = layoutParams.height;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
            } else if (action == MotionEvent.ACTION_MOVE) {
                // Example: start 400x300, finger 50 right and 20 down gives 450x320. The window
                // never gets smaller than the handle, so a negative size can't mean match/wrap.
                manager.viewHeight = Math.max(v.getHeight(), startHeight + (int) (event.getRawY() - downRawY));
                manager.viewWidth = Math.max(v.getWidth(), startWidth + (int) (event.getRawX() - downRawX));
                layoutParams.width = manager.viewWidth;
                layoutParams.height = manager.viewHeight;
                // Position is copied from the manager, so a resize keeps the window where the
                // manager last placed it.
                layoutParams.x = manager.posX;
                layoutParams.y = manager.posY;
                Log.w("Resize ==>", "w=" + layoutParams.width + " | h=" + layoutParams.height + " | x=" + layoutParams.x + " | y=" + layoutParams.y);
                manager.windowManager.updateViewLayout(manager.floatView, layoutParams);
            }
            // Returning true keeps the gesture's later events coming to this listener; false comes
            // back only in the startup window or after a caught exception.
            return true;
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return false;
    }
}
