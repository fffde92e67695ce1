/*
 * Turns touches on a RecyclerView into item click and long-click callbacks, passing the adapter
 * position of the child under the finger. A GestureDetector receives intercepted events. Its
 * tap-up result triggers onItemClick, while its long-press callback calls onItemLongClick
 * directly. Interception always returns false, so scrolling and child views still receive the
 * events.
 */
package app.clans.tools;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.AppUtils;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public ItemClickListener listener;

    public GestureDetector gestureDetector;

    public RecyclerTouchListener(final Context context, final RecyclerView recyclerView, final ItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent report the tap-up, which
                // onInterceptTouchEvent treats as a click.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                try {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && listener != null) {
                        int p = recyclerView.getChildPosition(child);
                        listener.onItemLongClick(child, p);
                    }
                } catch (Exception exception) {
                    AppUtils.logException(exception);
                }
            }
        });
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        try {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Because of short-circuit order, the detector only sees events that land over a child
            // while a listener is set. Errors are logged and do not stop the event flow.
            if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
                listener.onItemClick(child, rv.getChildPosition(child));
            }
        } catch (Exception exception) {
            AppUtils.logException(exception);
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);

        void onItemLongClick(View v, int position);
    }
}
