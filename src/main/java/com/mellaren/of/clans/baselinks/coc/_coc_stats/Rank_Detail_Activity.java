/*
 * Shows the detail screen for one player or one clan, chosen by the catId extra. onCreate reads
 * the intent extras, binds the header and tabs, then either shows an offline panel or starts
 * LoadRankTask. The task fetches stats on a background thread into the shared fields
 * statsResponse, player and clan, then swaps the spinner for the content on the UI thread and
 * calls showLoadedContent. That method shows an error panel when neither a player nor a clan came
 * back; otherwise it binds clan data, then player data, then the attribute grid built from
 * modelList. Tab selections set troopFilter and achievementFilter and rebind the troop and
 * achievement grids from the current player.
 */
package com.mellaren.of.clans.baselinks.coc._coc_stats;

import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.AttributeAdapter;
import com.mellaren.of.clans.baselinks.ads.natives.NativeAdLoader;
import app.ui.base.AppUtils;
import app.ui.base.HomeActivity2;
import app.format.NumberFormats;
import app.client.core.main.shared.screens.stats.achievements.AchievementAdapter;
import app.client.core.main.shared.screens.stats.repository.StatsRepository;
import app.client.core.main.shared.screens.stats.titles.CategoryTitles;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;

import butterknife.ButterKnife;

import com.mellaren.of.clans.baselinks.coc._coc_stats.adapters.Clan_Member_Adapter;
import com.mellaren.of.clans.baselinks.coc._coc_stats.adapters.Player_Troop_Adapter;
import com.mellaren.of.clans.baselinks.models.stats.StatModel;
import com.mellaren.of.clans.baselinks.models.stats.rank.Api_Stats_Res_US;
import com.mellaren.of.clans.baselinks.models.stats.rank.ErrorModel;
import com.mellaren.of.clans.baselinks.models.stats.us.Achievement;
import com.mellaren.of.clans.baselinks.models.stats.us.Clan;
import com.mellaren.of.clans.baselinks.models.stats.us.Legend_Stat;
import com.mellaren.of.clans.baselinks.models.stats.us.Legend_Stat_Sub;
import com.mellaren.of.clans.baselinks.models.stats.us.Location;
import com.mellaren.of.clans.baselinks.models.stats.us.Player;
import com.mellaren.of.clans.baselinks.models.stats.us.PlayerItemLevel;
import com.mellaren.of.clans.baselinks.models.units.SimpleModel;
import com.clashlinks.cocbase.pro.R;
import com.google.android.material.tabs.TabLayout;


import java.util.ArrayList;
import java.util.List;

/**
 * Holds the views bound by Rank_Detail_Activity_ViewBinding, plus the state that the background
 * fetch writes and the UI-thread binders read.
 */
public class Rank_Detail_Activity extends HomeActivity2 {

    public Button btn_error_reload;
    public Button btn_open_in_game;
    public LinearLayout con_achievements;
    public LinearLayout con_content_clan;
    public LinearLayout con_content_player;
    public LinearLayout con_legend_stats;
    public LinearLayout con_legend_stats_sub;
    public LinearLayout con_stat_clan;
    public LinearLayout con_troops;
    public LinearLayout errorContent;
    public RecyclerView grid_achievements;
    public RecyclerView grid_clan_members;
    public RecyclerView grid_stats;
    public RecyclerView grid_troops;
    public ImageView icon_rank;
    public ImageView icon_stat_clan;
    public LinearLayout noInternetView;
    public ProgressBar progressBar;
    public NestedScrollView swipeRefreshLayout;
    public TabLayout tabs_achievements;
    public TabLayout tabs_troops;
    public TextView txt_clan_des;
    public TextView txt_error_msg;
    public TextView txt_legend_stat_title;
    public TextView txt_rank_name;
    public TextView txt_rank_tag;
    public TextView txt_stat_name_clan;
    public TextView txt_stat_tag_clan;
    /**
     * The value "Cat_Stats_Clans_Detail" switches every branch in this class to clan mode; any
     * other value, including the empty default, means player mode.
     */
    public String            catId           = "";
    public Clan              clan;
    /**
     * Tag of the player or clan to load, taken from the "tag" extra. An empty tag makes onCreate
     * finish, and bindHeader strips every "#" so that later uses add their own.
     */
    public String            playerTag       = "";
    public String            displayName     = "";
    public String            imageUrl        = "";
    /**
     * Attribute rows for grid_stats. bindClanInfo and bindPlayerInfo rebuild it from getAttrList
     * and append a Location or League row before showLoadedContent sets the adapter.
     */
    public List<SimpleModel> modelList;
    public Player            player;
    /**
     * Result of the last connectivity check, taken in setupContent and by the retry button;
     * setupNoInternetView uses it to pick which panel to hide.
     */
    public boolean           hasNetwork      = true;
    /** When set, fixed sample values replace the intent extras. */
    public boolean           demoMode        = false;
    /**
     * Tag of the selected troop tab ("troops", "spells" or "heroes"); bindTroops maps it to one of
     * the player's lists.
     */
    public String            troopFilter     = "troops";
    /**
     * Tag of the selected achievement tab; "units_th" selects home-village achievements and any
     * other value selects builder-base ones.
     */
    public String            achievementFilter = "units_th";
    /**
     * Result of the last fetch that returned non-null; showLoadedContent reads its statusCode to
     * choose the error text.
     */
    public Api_Stats_Res_US statsResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The content view must be set before ButterKnife.bind can find the views. If
            // setContentViewSafely reports failure, super.onCreate is still called, as Android
            // requires, and the activity then closes.
            if (AppUtils.setContentViewSafely(this, R.layout.rank_activity_detail)) {
                super.onCreate(savedInstanceState);
                ButterKnife.bind(this);
                // Extras are read before setupContent because bindHeader uses catId, playerTag and
                // imageUrl.
                readIntentExtras();
                if (TextUtils.isEmpty(playerTag)) {
                    finish();
                } else {
                    setupContent();
                    loadNativeAd();
                }
            } else {
                super.onCreate(savedInstanceState);
                finish();
            }
        } catch (final OutOfMemoryError outOfMemoryError) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void setupContent() {
        // Turning off nested scrolling makes these grids scroll with the outer NestedScrollView
        // instead of on their own.
        ViewCompat.setNestedScrollingEnabled(grid_stats, false);
        ViewCompat.setNestedScrollingEnabled(grid_troops, false);
        grid_stats.setHasFixedSize(true);
        grid_troops.setHasFixedSize(true);
        bindHeader();
        setupTabs();
        btn_error_reload.setOnClickListener(v -> reloadData());
        grid_stats.setLayoutManager(new GridLayoutManager(this, 2));
        // Without a connection no task is started; the retry button on the offline panel rechecks
        // the connection and starts the load.
        hasNetwork = AppUtils.isNetworkConnected(this);
        if (!hasNetwork) {
            AppUtils.showErrorSnackbar(swipeRefreshLayout, getString(R.string.not_network_error), true);
            setupNoInternetView();
            return;
        }
        reloadData();
    }

    public void setupNoInternetView() {
        try {
            if (noInternetView != null) {
                // With network only the offline view is hidden, otherwise it is shown and the error view hidden
                LinearLayout hiddenView;
                if (hasNetwork) {
                    hiddenView = noInternetView;
                } else {
                    noInternetView.setVisibility(View.VISIBLE);
                    // The scroll content is hidden as well, so only the offline panel is on
                    // screen.
                    swipeRefreshLayout.setVisibility(View.GONE);
                    hiddenView = errorContent;
                }
                hiddenView.setVisibility(View.GONE);
                TextView textView = (TextView) findViewById(R.id.txt_wifi);
                textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                textView.setOnClickListener(v -> {
                    try {
                        // Starting a settings screen throws ActivityNotFoundException on devices
                        // that lack it; the catch logs the error instead of crashing.
                        startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                    } catch (Exception e) {
                        AppUtils.logError("ACTION_WIFI_SETTINGS: " + e.toString());
                    }
                });
                TextView cellDataView = (TextView) findViewById(R.id.txt_cell_data);
                cellDataView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                cellDataView.setOnClickListener(v -> {
                    try {
                        startActivity(new Intent("android.settings.NETWORK_OPERATOR_SETTINGS"));
                    } catch (Exception e) {
                        AppUtils.logError("ACTION_NETWORK_OPERATOR_SETTINGS: " + e.toString());
                    }
                });
                // Retry starts a load only when connected; otherwise the tap changes nothing and
                // the offline panel stays up until showLoadedContent hides it after a finished
                // load.
                findViewById(R.id.btnRegtyNEt).setOnClickListener(v -> {
                    hasNetwork = AppUtils.isNetworkConnected(this);
                    if (hasNetwork) {
                        reloadData();
                    }
                });
            }
        } catch (Exception | StackOverflowError th) {
        }
    }

    public void showLoadedContent() {
        try {
            int intValue;
            // Both fields are null when the fetch failed or returned neither entity, so the error
            // panel replaces the content.
            if (player == null && clan == null)
                intValue = 0;
            else
                intValue = 1;
            noInternetView.setVisibility(View.GONE);
            if (intValue == 0) {
                AppUtils.showViews(errorContent);
                AppUtils.hideViews(swipeRefreshLayout);
                if (statsResponse != null) {
                    ErrorModel error = statsResponse.error;
                }
                // Only a 404 gets a specific message; for example, clan mode with tag "ABC" shows
                // "Can not find Clan with tag: ABC". Any other failure shows the generic
                // not_load_data string.
                if (statsResponse != null && statsResponse.statusCode == 404) {
                    txt_error_msg.setText(buildErrorMessage(statsResponse.statusCode));
                    return;
                } else {
                    txt_error_msg.setText(getString(R.string.not_load_data));
                    return;
                }
            }
            AppUtils.showViews(swipeRefreshLayout);
            AppUtils.hideViews(errorContent);
            // Clan binding runs first. For a player result, bindPlayerInfo then overwrites clan
            // with player.clan, hides the clan content and replaces modelList, so the player view
            // wins when both are present.
            bindClanInfo();
            bindPlayerInfo();
            // The adapter is set only after both binders have run, because each of them builds
            // modelList.
            if (modelList != null) {
                grid_stats.setAdapter(new AttributeAdapter(this, modelList, null));
            }
        } catch (final OutOfMemoryError outOfMemoryError) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void readIntentExtras() {
        // A missing extra leaves its field null.
        this.playerTag = getIntent().getStringExtra("tag");
        this.catId = getIntent().getStringExtra("catId");
        this.displayName = getIntent().getStringExtra("name");
        // A missing name falls back to "Clan" or "Player" according to catId, so the header still
        // has a title.
        if (TextUtils.isEmpty(this.displayName)) {
            this.displayName = this.catId.equals("Cat_Stats_Clans_Detail")
                    ? "Clan"
                    : "Player";
        }
        this.imageUrl = getIntent().getStringExtra("imgUrl");
        // Demo mode replaces every extra with fixed values. Because catId is forced to clan mode,
        // the second tag assignment always wins.
        if (this.demoMode) {
            this.playerTag = "99V2GQLV";
            this.displayName = "Sample Chief";
            this.catId = "Cat_Stats_Clans_Detail";
            StatModel stat = new StatModel();
            stat.characterId = "PEKKA";
            this.imageUrl = stat.getPic();
            if (this.catId.equals("Cat_Stats_Clans_Detail")) {
                this.playerTag = "P9RRV9PG";
            }
        }
    }

    public void setupTabs() {
        TabLayout tabLayout = this.tabs_troops;
        // Each tab stores its key as its tag, and onTabSelected reads it back into troopFilter;
        // the tab title comes from AppUtils.getCategoryTitle for that key.
        for (String s : new String[]{"troops", "spells", "heroes"}) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.item_tab_small);
            tab.setText(AppUtils.getCategoryTitle(s, tabLayout.getContext()));
            tab.setTag(s);
            tabLayout.addTab(tab);
        }

        this.tabs_troops.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any failure while rebinding, such as when no player has been loaded yet, is
                // dropped silently here, whereas the achievement listener logs it.
                try {
                    troopFilter = tab.getTag().toString();
                    bindTroops();
                } catch (Exception e) {
                }
            }
        });
        // Leaves the first tab, troops, selected, which matches the default value of troopFilter.
        this.tabs_troops.getTabAt(0).select();
        tabLayout = this.tabs_achievements;
        for (String s : new String[]{"units_th", "units_bh"}) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.item_tab_small);
            tab.setText(AppUtils.getCategoryTitle(s, tabLayout.getContext()));
            tab.setTag(s);
            tabLayout.addTab(tab);
        }
        this.tabs_achievements.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    achievementFilter = tab.getTag().toString();
                    bindAchievements();
                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }
        });
        // Leaves the home-village tab selected, which matches the default value of
        // achievementFilter.
        this.tabs_achievements.getTabAt(0).select();
    }

    public void bindHeader() {
        super.setToolbarTitle(CategoryTitles.titleFor(catId));
        boolean isClan = catId.equals("Cat_Stats_Clans_Detail");
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(this).load(imageUrl).into(icon_rank);
        } else {
            icon_rank.setImageResource(isClan ? R.drawable.ic_empty_clan : R.drawable.ic_empty_player);
        }
        txt_rank_name.setText(displayName);
        // Removes every "#", so the field holds the bare tag: "#ABC" becomes "ABC" and is shown as
        // "#ABC". The later fetch receives this bare form because reloadData runs after
        // bindHeader.
        playerTag = playerTag.replace("#", "");
        txt_rank_tag.setText("#" + playerTag);
        btn_open_in_game.setText("#" + playerTag);
        btn_open_in_game.setOnClickListener(v -> {
            // Builds a game profile deep link whose action depends on isClan, with the tag
            // appended after "&tag=#". playerTag is read at tap time, so the stripped tag is used.
            String url = "https://link.clashofclans.com/?action="
                    + (isClan ? "OpenClanProfile" : "OpenPlayerProfile")
                    + "&tag=#" + playerTag.replace("#", "");
            Log.e("get_link_stat", "get_link_stat================> " + url);
            AppUtils.openUrl(this, url);
        });
        // The clan row and the description stay hidden until bindPlayerInfo or bindClanInfo shows
        // them for loaded data.
        AppUtils.hideViews(con_stat_clan);
        AppUtils.hideViews(txt_clan_des);
    }

    public void bindPlayerInfo() {
        if (player != null) {
            txt_rank_name.setText(player.name);
            AppUtils.showViews(con_content_player);
            AppUtils.hideViews(con_content_clan);
            // The clan field is replaced by the player's clan, which the row below and its click
            // handler read.
            clan = player.clan;
            if (clan != null) {
                AppUtils.showViews(con_stat_clan);
                // Tapping opens another instance of this activity in clan mode and passes the
                // clan's tag, name and picture as extras; the handler reads the clan field at tap
                // time.
                con_stat_clan.setOnClickListener(view -> {
                    Intent intent = new Intent(this, Rank_Detail_Activity.class);
                    intent.putExtra("tag", clan.tag);
                    intent.putExtra("name", clan.name);
                    intent.putExtra("imgUrl", clan.get_pic());
                    intent.putExtra("catId", "Cat_Stats_Clans_Detail");
                    startActivity(intent);
                });
                txt_stat_name_clan.setText(clan.name);
                txt_stat_tag_clan.setText(clan.tag);
                Glide.with(this).load(clan.get_pic()).into(icon_stat_clan);
            } else {
                AppUtils.hideViews(con_stat_clan);
            }
            // The League row is appended after the player's own attribute rows.
            modelList = player.getAttrList();
            if (player.league != null) {
                SimpleModel model = new SimpleModel();
                model.pic = player.league.iconUrls.small;
                model.name = "League";
                model.value = player.league.name;
                modelList.add(model);
            }
            if (player.legendStatistics != null) {
                txt_legend_stat_title.setText("Legend Stats Trophies: "
                        + NumberFormats.formatTwoDecimals(player.legendStatistics.legendTrophies));
                AppUtils.showViews(con_legend_stats);
                Player chief = this.player;
                LinearLayout container1 = con_legend_stats_sub;
                Legend_Stat legendStatistics = chief.legendStatistics;
                if (legendStatistics != null) {
                    Legend_Stat_Sub currentSeason = legendStatistics.currentSeason;
                    if (currentSeason != null) {
                        // An empty current-season id is replaced with
                        // AppUtils.getFirstLocationId().
                        if (TextUtils.isEmpty(currentSeason.id)) {
                            legendStatistics.currentSeason.id = AppUtils.getFirstLocationId();
                        }
                    }
                    // Season items are added to con_legend_stats_sub in the order previous, best,
                    // current; requestLayout then remeasures the container.
                    AppUtils.addLegendStatItem(legendStatistics.previousSeason, this, "Previous Season", container1);
                    AppUtils.addLegendStatItem(legendStatistics.bestSeason, this, "Best Season", container1);
                    AppUtils.addLegendStatItem(legendStatistics.currentSeason, this, "Current Season", container1);
                    container1.requestLayout();
                }
            } else {
                AppUtils.hideViews(con_legend_stats);
            }
            // Fills the troop and achievement grids from the newly set player, using the filters
            // of the current tabs.
            bindTroops();
            bindAchievements();
        }
    }

    public void bindClanInfo() {
        if (clan != null) {
            // The icon is reloaded from clan.get_pic() only when imageUrl is non-empty; clearing
            // first cancels the header's earlier Glide request into the same view. fetchRankData
            // sets imageUrl from the clan picture whenever a clan arrives.
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(this).clear(icon_rank);
                Glide.with(this).load(clan.get_pic()).into(icon_rank);
            }
            txt_rank_name.setText(clan.name);
            AppUtils.showViews(con_content_clan);
            AppUtils.hideViews(con_content_player);
            if (TextUtils.isEmpty(clan.description)) {
                AppUtils.hideViews(txt_clan_des);
            } else {
                txt_clan_des.setText(clan.description);
                AppUtils.showViews(txt_clan_des);
            }
            modelList = clan.getAttrList();
            Location location = clan.location;
            // The location is resolved again by id through AppUtils.findLocationById, and the
            // Location row is added only when that lookup finds a match.
            if (location != null) {
                location = AppUtils.findLocationById(location.id, this);
                if (location != null) {
                    SimpleModel model = new SimpleModel();
                    model.pic = location.getPic();
                    model.name = "Location";
                    model.value = location.name;
                    modelList.add(model);
                }
            }
            // Members are listed vertically; when there is no member list, the grid keeps whatever
            // adapter it already had.
            if (clan.memberList != null) {
                grid_clan_members.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                grid_clan_members.setAdapter(new Clan_Member_Adapter(this, clan.memberList));
            }
        }
    }

    public void startLoadTask() {
        try {
            // On API 11 and later the task runs on the thread-pool executor, so it does not wait
            // behind other AsyncTasks on the default serial executor. The task ignores its
            // parameters, so an empty array is passed.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                new LoadRankTask().executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else {
                new LoadRankTask().execute(new String[0]);
            }
        } catch (final OutOfMemoryError outOfMemoryError) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void fetchRankData() {
        try {
            // Runs on the task's background thread; the fields set here are read on the UI thread
            // in onPostExecute. A null result or an exception leaves statsResponse, player and
            // clan as they were.
            statsResponse = StatsRepository.fetchStats(playerTag, catId);
            if (statsResponse != null) {
                player = statsResponse.player;
                clan = statsResponse.clan;
                if (clan != null) {
                    imageUrl = clan.get_pic();
                }
            }
        } catch (final OutOfMemoryError outOfMemoryError) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void bindAchievements() {
        // "units_th" maps to village "home" and any other filter maps to "builderBase". Only
        // achievements with exactly that village value are kept, in their original order, shown in
        // two columns.
        String village = achievementFilter.equals("units_th")
                ? "home"
                : "builderBase";
        List<Achievement> data = new ArrayList<>();
        for (Achievement achievement : player.achievements) {
            if (achievement.village.equals(village)) {
                data.add(achievement);
            }
        }
        grid_achievements.setLayoutManager(new GridLayoutManager(this, 2));
        grid_achievements.setAdapter(new AchievementAdapter(this, data));
    }

    public void bindTroops() {
        // Starts as an empty list, so an unknown filter hides the troop section; for example, the
        // filter "spells" shows player.spells in six columns.
        List<PlayerItemLevel> list = new ArrayList();
        if (troopFilter.equals("spells")) {
            list = player.spells;
        }
        if (troopFilter.equals("heroes")) {
            list = player.heroes;
        }
        if (troopFilter.equals("troops")) {
            list = player.troops;
        }
        if (list.size() > 0) {
            AppUtils.showViews(con_troops);
            grid_troops.setLayoutManager(new GridLayoutManager(this, 6));
            grid_troops.setAdapter(new Player_Troop_Adapter(this, list));
            return;
        }
        AppUtils.hideViews(con_troops);
    }

    public void reloadData() {
        startLoadTask();
    }

    public void setLoadingState(Boolean isLoad) {
        // isLoad true means loading has finished, so the content is shown and the spinner hidden;
        // false does the reverse. LoadRankTask calls it with false before the fetch and true after
        // it.
        try {
            if (isLoad) {
                AppUtils.showViews(this.swipeRefreshLayout);
                AppUtils.hideViews(this.progressBar);
                return;
            }
            AppUtils.showViews(this.progressBar);
            AppUtils.hideViews(this.swipeRefreshLayout);
        } catch (final OutOfMemoryError outOfMemoryError) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void loadNativeAd() {
        // The native ad is loaded into R.id.adNative only when AppUtils.shouldShowAds allows it.
        if (AppUtils.shouldShowAds(this)) {
            NativeAdLoader.load(this, getString(R.string.ad_id_na_1), R.id.adNative);
        }
    }

    /**
     * onPreExecute shows the spinner, doInBackground runs fetchRankData off the UI thread, and
     * onPostExecute restores the content and binds the results. The String result is unused and
     * always null.
     */
    public class LoadRankTask extends AsyncTask<String, String, String> {

        @Override
        public String doInBackground(String... strings) {
            fetchRankData();
            return null;
        }

        @Override
        public void onPreExecute() {
            setLoadingState(false);
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            setLoadingState(true);
            showLoadedContent();
        }
    }

    /**
     * Only status 404 produces text; every other code returns an empty string. The entity word
     * follows catId, in the same way as the default name in readIntentExtras.
     */
    public String buildErrorMessage(int statusCode) {
        String entity = catId.equals("Cat_Stats_Clans_Detail")
                ? "Clan"
                : "Player";
        switch (statusCode) {
            case 404:
                return "Can not find " + entity + " with tag: " + playerTag;
            default:
                return "";
        }
    }
}
