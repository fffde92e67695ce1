/*
 * Shared test helpers. startServer starts one StubServer per JVM and points CynotroApi at it.
 * idleUntil runs the main looper while background work finishes. slideToEnd sends a touch drag
 * across a view. texts walks a view tree and collects the visible text. Tests that change
 * CYNOTRO_ENDPOINT themselves must restore it, because startServer sets it only once.
 */
package app.testing;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cynotro.units.CynotroApi;
import app.stub.server.StubServer;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test support: the stand-in server, waiting for background work, and what a screen shows. */
public final class Screens {
    /**
     * Static, so one server serves every test in the JVM and keeps its state between tests.
     */
    private static StubServer server;

    /** Starts the stand-in server once and points the app's endpoint setting at it. */
    public static synchronized String startServer() throws Exception {
        // synchronized plus the null check starts the server once. Later calls just return the
        // current endpoint setting.
        if (server == null) {
            server = new StubServer();
            // Port 0 lets the server take any free port; the returned base URL becomes the
            // endpoint.
            CynotroApi.CYNOTRO_ENDPOINT = server.start(0);
        }
        return CynotroApi.CYNOTRO_ENDPOINT;
    }

    /** Runs the main looper until the condition holds or the time is up; returns the condition. */
    public static boolean idleUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Runs the tasks posted to the main thread in each round, so results posted from
            // background threads get delivered.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return true;
            // The deadline is checked only after a final idle and condition check, so a condition
            // that turns true late still counts.
            if (System.currentTimeMillis() > end) return false;
            // The 20 ms pause gives background threads time to post their next results.
            Thread.sleep(20);
        }
    }

    /** Drags a seek bar with a finger from its start to its end. */
    public static void slideToEnd(View bar) {
        long t = SystemClock.uptimeMillis();
        for (int act : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, act, act == MotionEvent.ACTION_DOWN ? 1 : bar.getWidth(), 5, 0));
    }

    /** The texts of the shown text views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An invisible view hides its whole subtree, not only its own text.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts that are empty after trimming are dropped; kept texts are trimmed.
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth-first in child index order, which gives the layout order.
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
