/*
 * Bottom sheet showing a three-column grid of unit pictures from one category. newInstance stores
 * the category key in the fragment arguments, and onCreateView reads it to fetch the units from
 * UnitLookup for StickerAdapter. A tap calls pick, which loads that unit's img as a Bitmap with
 * Glide and, once it is loaded, hands bitmap and url to the StickerListener and closes the sheet.
 */
package com.mellaren.of.clans.baselinks.coc._coc_mapper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.clashlinks.cocbase.pro.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mellaren.of.clans.baselinks.models.units.Model_Unit;

import java.util.List;

import app.units.UnitLookup;

/** Bottom sheet grid of the unit pictures of one category; a tap hands the loaded picture to the listener. */
public class StickerBSFragment extends BottomSheetDialogFragment {

    /**
     * A plain field, not kept when the fragment is recreated; while it is null, a tap still loads
     * the picture and closes the sheet, with no callback.
     */
    public StickerListener stickerListener;

    public interface StickerListener {
        void onStickerClick(Bitmap bitmap, String url);
    }

    /**
     * The key goes into the arguments because Android restores them when it recreates the
     * fragment, while fields are lost.
     */
    public static StickerBSFragment newInstance(String catKey) {
        StickerBSFragment fragment = new StickerBSFragment();
        Bundle args = new Bundle();
        args.putString("catKey", catKey);
        fragment.setArguments(args);
        return fragment;
    }

    public void setStickerListener(StickerListener stickerListener) {
        this.stickerListener = stickerListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mapper_fragment_bottom_sticker_emoji_dialog, container, false);
        RecyclerView rv = view.findViewById(R.id.rvEmoji);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Reads the arguments directly, so the fragment must have been made through newInstance.
        rv.setAdapter(new StickerAdapter(UnitLookup.unitsOfCategory(getContext(), getArguments().getString("catKey"))));
        return view;
    }

    void pick(String url) {
        // Glide.with(this) ties the request to this fragment's lifecycle, and asBitmap decodes the
        // full picture from the url rather than reusing the grid cell's image.
        Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Only a successful load reaches this callback, so after a failed load the sheet
                // stays open and the listener is not called.
                if (stickerListener != null) stickerListener.onStickerClick(resource, url);
                dismiss();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /**
     * An inner class rather than a static one, so rows can call pick and use the enclosing
     * fragment with Glide.
     */
    class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<Model_Unit> units;

        StickerAdapter(List<Model_Unit> units) {
            this.units = units;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mapper_row_sticker, parent, false);
            return new RecyclerView.ViewHolder(v) {};
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String url = units.get(position).img;
            Glide.with(StickerBSFragment.this).load(url).into((ImageView) holder.itemView.findViewById(R.id.imgSticker));
            // The click listener is set again on every bind, so a recycled row always picks the
            // unit it currently shows.
            holder.itemView.setOnClickListener(v -> pick(url));
        }

        @Override
        public int getItemCount() {
            return units.size();
        }
    }
}
