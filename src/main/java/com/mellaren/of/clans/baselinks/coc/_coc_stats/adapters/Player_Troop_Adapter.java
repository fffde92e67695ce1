/*
 * RecyclerView adapter for a grid of PlayerItemLevel entries, one cell per item with its picture
 * and level. Cells are inflated from item_player_troop, and TroopHolder finds their two views
 * once. onBindViewHolder sets the level text and hands whatever get_pic returns to Glide.
 */
package com.mellaren.of.clans.baselinks.coc._coc_stats.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.clashlinks.cocbase.pro.R;
import com.mellaren.of.clans.baselinks.models.stats.us.PlayerItemLevel;

import java.util.List;

/**
 * Grid cells of a player's troops, spells or heroes: the unit's picture and its level.
 */
public class Player_Troop_Adapter extends RecyclerView.Adapter<Player_Troop_Adapter.TroopHolder> {
    public Context context;
    /**
     * May be null, which shows no cells.
     */
    public List<PlayerItemLevel> items;

    public Player_Troop_Adapter(Context context, List<PlayerItemLevel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public TroopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TroopHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_troop, parent, false));
    }

    @Override
    public void onBindViewHolder(TroopHolder holder, int position) {
        PlayerItemLevel item = items.get(position);
        // String.valueOf is needed because setText with an int would look up a string resource.
        holder.txt_level.setText(String.valueOf(item.level));
        // Loading into the same ImageView cancels any request the recycled cell still had, so an
        // old picture cannot land in a reused cell.
        Glide.with(context).load(item.get_pic()).into(holder.icon);
    }

    public static class TroopHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView txt_level;

        public TroopHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.icon);
            txt_level = v.findViewById(R.id.txt_level);
        }
    }
}
