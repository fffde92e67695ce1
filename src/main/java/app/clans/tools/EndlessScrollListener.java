/*
 * Watches a RecyclerView's vertical scrolling for two jobs. It asks for more items when the end of
 * a LinearLayoutManager list comes near. It also tells a subclass to hide or show controls after
 * more than 20 pixels of travel in one direction. Subclasses supply onLoadMore, onScrollDown and
 * onScrollUp. After onLoadMore, loading stays set until the adapter's item count rises above
 * previousTotal.
 */
package app.clans.tools;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public int previousTotal = 0;
    public boolean loading = true;
    public int visibleThreshold = 5;
    public int firstVisibleItem, visibleItemCount, totalItemCount;

    // Vertical offset scrolled in the current direction since the controls last changed
    public int scrollDistance = 0;
    // Determines if the controls are currently visible
    public boolean controlsVisible = true;

    public LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager linearLayoutManager) {
        boolean blockingScroll = false;
        layoutManager = linearLayoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        if (dy > 0) {

            firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            visibleItemCount = layoutManager.getChildCount();
            totalItemCount = layoutManager.getItemCount();

            if (loading) {
                if (totalItemCount > previousTotal) {
                    loading = false;
                    previousTotal = totalItemCount;
                }
            }
            // Near-end test, e.g. 50 items, first visible 40, 6 visible: 50 - 40 = 10 <= 6 + 5 =
            // 11, so a load starts and loading blocks repeats.
            if (!loading && (totalItemCount - firstVisibleItem) <= (visibleItemCount + visibleThreshold)) {
                loading = true;
                boolean canLoadMore = true;
                onLoadMore();
            }
        }

        // Once scrollDistance passes 20 in either direction, the controls are hidden or shown
        if (scrollDistance > 20 && controlsVisible) {
            controlsVisible = false;
            scrollDistance = 0;
            onScrollDown();
        } else if (scrollDistance < -20 && !controlsVisible) {
            controlsVisible = true;
            scrollDistance = 0;
            onScrollUp();

        }

        // Distance builds only while moving toward the next toggle. It is checked above before
        // this dy is added, so the switch fires on the following callback.
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrollDistance += dy;
        }
    }

    public abstract void onScrollDown();
    public abstract void onScrollUp();
    public abstract void onLoadMore();

}
