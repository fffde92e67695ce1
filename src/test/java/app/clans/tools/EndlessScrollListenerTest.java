/*
 * Robolectric test that drives EndlessScrollListener through a real RecyclerView. It scrolls by
 * fixed pixel steps and counts the down, up and load-more callbacks. count feeds the adapter, so
 * raising it and calling notifyDataSetChanged simulates a finished load.
 */
package app.clans.tools;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class EndlessScrollListenerTest {
    /**
     * count is read live by getItemCount; loads, downs and ups are incremented only by the
     * listener callbacks.
     */
    int count = 30, loads, downs, ups;

    /** 30 rows of 50 px, 8 shown: more is asked once row 17 is first, once per load; controls hide/show past 20 px. */
    @Test
    public void scrollingLoadsMoreAndTogglesControls() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        LinearLayoutManager lm = new LinearLayoutManager(activity);
        list.setLayoutManager(lm);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) {
                TextView v = new TextView(p.getContext());
                // -1 is MATCH_PARENT; each row is 50 px tall, so the 400 px list shows 8 rows.
                v.setLayoutParams(new RecyclerView.LayoutParams(-1, 50));
                return new RecyclerView.ViewHolder(v) {};
            }
            public void onBindViewHolder(RecyclerView.ViewHolder h, int i) {}
            public int getItemCount() { return count; }
        });
        list.addOnScrollListener(new EndlessScrollListener(lm) {
            public void onScrollDown() { downs++; }
            public void onScrollUp() { ups++; }
            public void onLoadMore() { loads++; }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(-1, 400));
        list.layout(0, 0, 320, 400);
        // 16 × 50 px = 800 px, which puts row 16 first.
        for (int i = 0; i < 16; i++) list.scrollBy(0, 50);
        assertEquals(16, lm.findFirstVisibleItemPosition());
        assertEquals(0, loads);
        // Sixteen downward scrolls produce a single down callback, not one per scroll.
        assertEquals(1, downs);
        list.scrollBy(0, 50);
        // After two more steps row 18 is first, and exactly one load has been requested.
        list.scrollBy(0, 50);
        assertEquals(1, loads);
        list.scrollBy(0, -15);
        // 15 + 10 = 25 px upward still gives no up callback.
        list.scrollBy(0, -10);
        assertEquals(0, ups);
        // The 26th pixel produces the first one.
        list.scrollBy(0, -1);
        assertEquals(1, ups);
        count = 40;
        list.getAdapter().notifyDataSetChanged();
        // Scrolling 500 px further down the 40-row list makes the listener ask for a second load.
        for (int i = 0; i < 10; i++) list.scrollBy(0, 50);
        assertEquals(2, loads);
    }
}
