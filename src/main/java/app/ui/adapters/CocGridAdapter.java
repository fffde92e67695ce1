/*
 * Shows NewLevelItem entries as item_coc_grid rows, each with a title, an image loaded by Glide
 * from the item's picture, and a subtitle from getDES. onCreateViewHolder builds the holders and
 * onBindViewHolder fills them, then passes each row and its position to AppUtils.styleTableRow.
 * Binding failures are logged and out-of-memory errors are swallowed.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.ui.base.AppUtils;


import com.mellaren.of.clans.baselinks.models.units.sub.NewLevelItem;
import com.clashlinks.cocbase.pro.R;

import java.util.List;

public class CocGridAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference from the constructor; a null list yields zero rows.
     */
    public final List<NewLevelItem> levels;


    @Override
    public int getItemCount() {
        if (levels == null) {
            return 0;
        }
        return (levels.size());
    }


    public CocGridAdapter(List<NewLevelItem> items) {
        levels = items;

    }


    public class LevelHolder extends RecyclerView.ViewHolder {

        public final View container;
        public final TextView titleView;
        public final ImageView iconView;
        public final TextView subTitleView;
        /**
         * Reset on each bind to the item now shown, so it changes whenever the holder is recycled.
         */
        public NewLevelItem level;

        public LevelHolder(View v) {
            super(v);

            container = v.findViewById(R.id.container);
            titleView = v.findViewById(R.id.title);
            subTitleView = v.findViewById(R.id.sub_title);
            iconView = v.findViewById(R.id.icon);
            ImageView favouriteView = v.findViewById(R.id.favourite);
            // Made visible once at creation. Binding never hides the subtitle, so every row shows
            // it, even when empty.
            subTitleView.setVisibility(View.VISIBLE);

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        LevelHolder levelHolder = null;
        try {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_coc_grid, viewGroup, false);


            levelHolder = new LevelHolder(v);
        } catch (OutOfMemoryError oOM) {

        } catch (Exception e) {
            AppUtils.logException(e);
        }
        // Stays null if inflation or holder construction throws.
        return levelHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast sits outside the try, so a holder of another type throws ClassCastException to
        // the caller instead of being logged.
        LevelHolder levelHolder = (LevelHolder) viewHolder;
        try {
            // Glide is given the row's own context because this adapter stores none.
            Context context = levelHolder.container.getContext();

            levelHolder.level = levels.get(position);

            levelHolder.titleView.setText(levelHolder.level.getTitle());
            Glide.with(context)
                    .load(levelHolder.level.getPic())
                    .into(levelHolder.iconView);
            levelHolder.subTitleView.setText(levelHolder.level.getDES());
            // Row view and position are handed to styleTableRow after the texts and image request are set.
            AppUtils.styleTableRow(levelHolder.itemView, position);
        } catch (OutOfMemoryError oOM) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
