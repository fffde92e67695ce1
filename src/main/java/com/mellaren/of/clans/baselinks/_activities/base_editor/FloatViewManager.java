/*
 * Builds an overlay window through WindowManager: a frame holding the image from uri and a small
 * square handle in its bottom-end corner. The size and position fields are shared state, because
 * the image's touch listener moves the window through posX and posY, while FloatResizeListener is
 * given this manager for the handle. A tap on the image removes the window, and any failure while
 * building it is logged.
 */
package com.mellaren.of.clans.baselinks._activities.base_editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.clans.tools.GameUtils;
import app.ui.base.AppUtils;
import app.ui.floating.FloatResizeListener;

/**
 * Floats the picked base image over other apps: drag the image to move it, tap it to close, drag
 * the corner handle to resize (FloatResizeListener).
 */
public class FloatViewManager {
    /**
     * Static, so every manager shares it; show clears it on failure, and the tap handler clears it
     * on close.
     */
    public static boolean isShowing;

    public final Activity activity;
    public final Uri uri;
    public final WindowManager windowManager;
    public View floatView;
    /**
     * Window size and top-left offset in pixels, kept here so drags and resizes each start from
     * the other's latest values.
     */
    public int viewWidth, viewHeight, posX, posY;

    public FloatViewManager(Context context, Uri uri) {
        this.activity = (Activity) context;
        this.uri = uri;
        // The WindowManager comes from the application context, the same context used to build the
        // views.
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Starts at two thirds of the screen width and one third of its height, so a 1080 by 1920
        // screen gives 720 by 640.
        viewWidth = dm.widthPixels * 2 / 3;
        viewHeight = dm.heightPixels / 3;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void show() {
        try {
            Context ctx = activity.getApplicationContext();
            FrameLayout frame = new FrameLayout(ctx);
            ImageView image = new ImageView(ctx);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Semi-transparent black fills the area around the fitted image.
            image.setBackgroundColor(0x99000000);
            // The application's manager keeps loading after the activity goes to the background.
            Glide.with(ctx).load(uri).into(image);
            frame.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            View handle = new View(ctx);
            handle.setBackgroundColor(0xCCFFFFFF);
            // The handle is 32 dp square, which is 96 px at density 3.
            int size = (int) (32 * ctx.getResources().getDisplayMetrics().density);
            frame.addView(handle, new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));

            // Uses the first overlay window type from GameUtils. FLAG_NOT_FOCUSABLE sends key
            // input, and touches outside the window, to the windows behind it.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(viewWidth, viewHeight,
                    GameUtils.getOverlayWindowTypes().get(0), WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
            // TOP and START gravity make x and y offsets from the top-left corner.
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.x = posX;
            lp.y = posY;
            floatView = frame;
            windowManager.addView(frame, lp);
            // The handle's listener is set after addView, once floatView refers to the added
            // frame.
            handle.setOnTouchListener(new FloatResizeListener(this));
            image.setOnTouchListener(new View.OnTouchListener() {
                float downX, downY;
                int startX, startY;

                @Override
                public boolean onTouch(View v, MotionEvent e) {
                    // dx and dy are computed before the action check, so on DOWN they use the old
                    // press point and go unused.
                    int dx = (int) (e.getRawX() - downX), dy = (int) (e.getRawY() - downY);
                    if (e.getAction() == MotionEvent.ACTION_DOWN) {
                        downX = e.getRawX();
                        downY = e.getRawY();
                        startX = posX;
                        startY = posY;
                    } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                        // The new position is the start plus the finger's total travel, so a start
                        // of 50 and a 30 px drag give 80.
                        lp.x = posX = startX + dx;
                        lp.y = posY = startY + dy;
                        // Width and height are copied back in because the resize handle may have
                        // changed them since the press.
                        lp.width = viewWidth;
                        lp.height = viewHeight;
                        windowManager.updateViewLayout(floatView, lp);
                    } else if (e.getAction() == MotionEvent.ACTION_UP && Math.abs(dx) < 10 && Math.abs(dy) < 10) {
                        windowManager.removeView(floatView);
                        isShowing = false;
                    }
                    // Consuming every event keeps the MOVE and UP events coming to this listener.
                    return true;
                }
            });
        } catch (Exception e) {
            // If the window cannot be built or added, the flag is cleared and the exception is
            // logged instead of thrown.
            isShowing = false;
            AppUtils.logException(e);
        }
    }
}
