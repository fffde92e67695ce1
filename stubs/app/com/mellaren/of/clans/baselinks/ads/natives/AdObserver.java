// Stand-in for the ad list wrapper's observer: forwards the wrapped adapter's changes to the wrapper.
package com.mellaren.of.clans.baselinks.ads.natives;

import androidx.recyclerview.widget.RecyclerView;

public class AdObserver extends RecyclerView.AdapterDataObserver {
    public final NativeAdLoader loader;
    public final NativeAdLoader.PositionConfig positionConfig;
    public final NativeAdLoader.AdSource adSource;

    public AdObserver(NativeAdLoader loader, NativeAdLoader.PositionConfig positionConfig, NativeAdLoader.AdSource adSource) {
        this.loader = loader;
        this.positionConfig = positionConfig;
        this.adSource = adSource;
    }

    // Ranges keep their positions only while no ad row sits before them; otherwise everything is redrawn.
    private boolean samePositions(int end) {
        return adSource.getLoadedAdCount() == 0 || end <= positionConfig.startOffset;
    }

    @Override
    public void onChanged() {
        loader.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int start, int count) {
        if (samePositions(start + count)) loader.notifyItemRangeChanged(start, count);
        else loader.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeInserted(int start, int count) {
        if (samePositions(start + count)) loader.notifyItemRangeInserted(start, count);
        else loader.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeRemoved(int start, int count) {
        if (samePositions(start + count)) loader.notifyItemRangeRemoved(start, count);
        else loader.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeMoved(int from, int to, int count) {
        loader.notifyDataSetChanged();
    }
}
