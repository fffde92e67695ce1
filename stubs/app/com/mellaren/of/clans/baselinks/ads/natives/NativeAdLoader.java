// Stand-in for the native ad loader and its RecyclerView wrapper: no ad ever loads, so the
// wrapper passes the wrapped adapter's rows through; its position rules still compute.
package com.mellaren.of.clans.baselinks.ads.natives;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.mellaren.of.clans.baselinks.ads.interstitial.AdSettings;

public class NativeAdLoader extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Where ad rows go: the first at startOffset, then one after every period content rows, at most adLimit. */
    public static class PositionConfig {
        public int startOffset;
        public int period = 1;
        public int adLimit = 1;

        public int adsShown(int loadedAdCount) {
            return Math.min(adLimit, loadedAdCount);
        }

        public boolean isAdPosition(int pos, int loadedAdCount) {
            if (pos < startOffset || (pos - startOffset) % (period + 1) != 0) return false;
            return (pos - startOffset) / (period + 1) < adsShown(loadedAdCount);
        }

        /** Ad rows placed before pos. */
        public int adsBefore(int pos, int loadedAdCount) {
            if (pos <= startOffset) return 0;
            return Math.min(adsShown(loadedAdCount), (pos - startOffset - 1) / (period + 1) + 1);
        }

        /** Content index of list position pos, or -1 past the content. */
        public int getOriginalPosition(int pos, int loadedAdCount, int itemCount) {
            int original = pos - adsBefore(pos, loadedAdCount);
            return original < itemCount ? original : -1;
        }

        /** Ad rows in a list of itemCount content rows: ad k needs startOffset + k * period rows before it. */
        public int adCount(int loadedAdCount, int itemCount) {
            int n = 0;
            while (n < adsShown(loadedAdCount) && startOffset + n * period <= itemCount) n++;
            return n;
        }
    }

    public static class AdSource {
        public int getLoadedAdCount() {
            return 0;
        }
    }

    public RecyclerView.Adapter wrappedAdapter;
    public AdLayoutConfig layoutConfig;
    public final PositionConfig positionConfig = new PositionConfig();
    public final AdSource adSource = new AdSource();

    public NativeAdLoader(Context context, String adUnitId, AdSettings settings, Object listener) {
    }

    public static void load(Activity activity, String adUnitId, int containerId) {
        load(activity, adUnitId, containerId, 0, null);
    }

    public static void load(Activity activity, String adUnitId, int containerId, int layoutId, Object listener) {
        Log.d("NativeAdLoader", "no ads: " + adUnitId);
    }

    /** Would fetch fresh ads; none ever load. */
    public void refresh() {
        notifyDataSetChanged();
    }

    private int original(int pos) {
        return positionConfig.getOriginalPosition(pos, adSource.getLoadedAdCount(), wrappedAdapter.getItemCount());
    }

    @Override
    public int getItemCount() {
        int count = wrappedAdapter == null ? 0 : wrappedAdapter.getItemCount();
        return count + positionConfig.adCount(adSource.getLoadedAdCount(), count);
    }

    @Override
    public int getItemViewType(int pos) {
        return wrappedAdapter.getItemViewType(original(pos));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        wrappedAdapter.onBindViewHolder(holder, original(pos));
    }
}
