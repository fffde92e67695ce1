/*
 * Connects each view field of Rank_Detail_Activity to its view in the inflated layout;
 * ButterKnife.bind in onCreate runs it, and this must happen before setupContent touches any
 * field. Each lookup uses Utils.findRequiredViewAsType, which throws when the id is missing from
 * source or the view has a different type. The quoted field name appears only in that error text.
 */
package com.mellaren.of.clans.baselinks.coc._coc_stats;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.clashlinks.cocbase.pro.R;
import com.google.android.material.tabs.TabLayout;

public class Rank_Detail_Activity_ViewBinding implements Unbinder {
    /**
     * target receives the views, and source is the root view searched for each id; when binding an
     * activity, this is its decor view.
     */
    public Rank_Detail_Activity_ViewBinding(final Rank_Detail_Activity target, View source) {
        target.btn_error_reload = Utils.findRequiredViewAsType(source, R.id.btn_error_reload, "field 'btn_error_reload'", Button.class);
        target.btn_open_in_game = Utils.findRequiredViewAsType(source, R.id.btn_open_in_game, "field 'btn_open_in_game'", Button.class);
        target.con_achievements = Utils.findRequiredViewAsType(source, R.id.con_achievements, "field 'con_achievements'", LinearLayout.class);
        target.con_content_clan = Utils.findRequiredViewAsType(source, R.id.con_content_clan, "field 'con_content_clan'", LinearLayout.class);
        target.con_content_player = Utils.findRequiredViewAsType(source, R.id.con_content_player, "field 'con_content_player'", LinearLayout.class);
        target.con_legend_stats = Utils.findRequiredViewAsType(source, R.id.con_legend_stats, "field 'con_legend_stats'", LinearLayout.class);
        target.con_legend_stats_sub = Utils.findRequiredViewAsType(source, R.id.con_legend_stats_sub, "field 'con_legend_stats_sub'", LinearLayout.class);
        target.con_stat_clan = Utils.findRequiredViewAsType(source, R.id.con_stat_clan, "field 'con_stat_clan'", LinearLayout.class);
        target.con_troops = Utils.findRequiredViewAsType(source, R.id.con_troops, "field 'con_troops'", LinearLayout.class);
        // errorContent and noInternetView are required views, so after a successful bind the null
        // check on noInternetView in setupNoInternetView always passes.
        target.errorContent = Utils.findRequiredViewAsType(source, R.id.errorContent, "field 'errorContent'", LinearLayout.class);
        target.grid_achievements = Utils.findRequiredViewAsType(source, R.id.grid_achievements, "field 'grid_achievements'", RecyclerView.class);
        target.grid_clan_members = Utils.findRequiredViewAsType(source, R.id.grid_clan_members, "field 'grid_clan_members'", RecyclerView.class);
        target.grid_stats = Utils.findRequiredViewAsType(source, R.id.grid_stats, "field 'grid_stats'", RecyclerView.class);
        target.grid_troops = Utils.findRequiredViewAsType(source, R.id.grid_troops, "field 'grid_troops'", RecyclerView.class);
        // The field name and the layout id differ here: icon_rank is bound to R.id.icon_stat, so
        // the layout must keep that id.
        target.icon_rank = Utils.findRequiredViewAsType(source, R.id.icon_stat, "field 'icon_rank'", ImageView.class);
        target.icon_stat_clan = Utils.findRequiredViewAsType(source, R.id.icon_stat_clan, "field 'icon_stat_clan'", ImageView.class);
        target.noInternetView = Utils.findRequiredViewAsType(source, R.id.noInternetView, "field 'noInternetView'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", NestedScrollView.class);
        target.tabs_achievements = Utils.findRequiredViewAsType(source, R.id.tabs_achievements, "field 'tabs_achievements'", TabLayout.class);
        target.tabs_troops = Utils.findRequiredViewAsType(source, R.id.tabs_troops, "field 'tabs_troops'", TabLayout.class);
        target.txt_clan_des = Utils.findRequiredViewAsType(source, R.id.txt_clan_des, "field 'txt_clan_des'", TextView.class);
        target.txt_error_msg = Utils.findRequiredViewAsType(source, R.id.txt_error_msg, "field 'txt_error_msg'", TextView.class);
        target.txt_legend_stat_title = Utils.findRequiredViewAsType(source, R.id.txt_legend_stat_title, "field 'txt_legend_stat_title'", TextView.class);
        // Likewise, txt_rank_name and the next field, txt_rank_tag, are read from
        // R.id.txt_stat_name and R.id.txt_stat_tag, not from ids matching their own names.
        target.txt_rank_name = Utils.findRequiredViewAsType(source, R.id.txt_stat_name, "field 'txt_rank_name'", TextView.class);
        target.txt_rank_tag = Utils.findRequiredViewAsType(source, R.id.txt_stat_tag, "field 'txt_rank_tag'", TextView.class);
        target.txt_stat_name_clan = Utils.findRequiredViewAsType(source, R.id.txt_stat_name_clan, "field 'txt_stat_name_clan'", TextView.class);
        target.txt_stat_tag_clan = Utils.findRequiredViewAsType(source, R.id.txt_stat_tag_clan, "field 'txt_stat_tag_clan'", TextView.class);
    }

    /** Nothing is released, as in GemHolder_ViewBinding. */
    @Override
    public void unbind() {}
}
