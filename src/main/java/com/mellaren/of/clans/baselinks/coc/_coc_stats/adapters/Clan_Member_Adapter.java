/*
 * RecyclerView adapter listing clan members from a list of Player objects. Each row is inflated
 * from item_clan_member and its views are looked up once in MemberHolder. onBindViewHolder fills
 * them from the Player at that position and loads the league icon with Glide.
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
import com.mellaren.of.clans.baselinks.models.stats.us.Player;

import java.util.List;

/**
 * Rows of a clan's members: clan rank, league icon, name, tag with role, level and trophies.
 */
public class Clan_Member_Adapter extends RecyclerView.Adapter<Clan_Member_Adapter.MemberHolder> {
    public Context context;
    /**
     * May be null, which shows an empty list.
     */
    public List<Player> items;

    public Clan_Member_Adapter(Context context, List<Player> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public MemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemberHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clan_member, parent, false));
    }

    @Override
    public void onBindViewHolder(MemberHolder holder, int position) {
        Player member = items.get(position);
        // Numbers go through String.valueOf because TextView.setText(int) would treat an int as a
        // string resource id.
        holder.txt_rank.setText(String.valueOf(member.clanRank));
        holder.txt_name.setText(member.name);
        // When a role is present it follows the tag after two spaces: tag "#ABC" with role "admin"
        // shows "#ABC  admin", and a null role shows the tag alone.
        holder.txt_tag.setText(member.tag + (member.role != null ? "  " + member.role : ""));
        holder.txt_level.setText("Lv " + member.expLevel);
        holder.txt_trophies.setText(String.valueOf(member.trophies));
        // Needs both league and its iconUrls, and uses the small url.
        if (member.league != null && member.league.iconUrls != null) {
            Glide.with(context).load(member.league.iconUrls.small).into(holder.icon_league);
        } else {
            // Clearing keeps a recycled row from showing the previous member's league icon when
            // this member has none.
            Glide.with(context).clear(holder.icon_league);
        }
    }

    public static class MemberHolder extends RecyclerView.ViewHolder {
        public TextView txt_rank, txt_name, txt_tag, txt_level, txt_trophies;
        public ImageView icon_league;

        /**
         * Looks each view up once per inflated row, so binding does no lookups.
         */
        public MemberHolder(View v) {
            super(v);
            txt_rank = v.findViewById(R.id.txt_rank);
            txt_name = v.findViewById(R.id.txt_name);
            txt_tag = v.findViewById(R.id.txt_tag);
            txt_level = v.findViewById(R.id.txt_level);
            txt_trophies = v.findViewById(R.id.txt_trophies);
            icon_league = v.findViewById(R.id.icon_league);
        }
    }
}
