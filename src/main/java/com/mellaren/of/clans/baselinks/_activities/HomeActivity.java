/*
 * Shows one content category as tabbed pages, chosen by the rootId, town_hall_id and tabIndex
 * extras of the launching intent. setupTabs runs first because it replaces rootId and townHallId
 * with the intent values that the speed dial, banner and search steps then read. MapTabs fills the
 * TabLayout, LevelPagerAdapter gets one page per tab, and two listeners keep tabs and pager on the
 * same position. Sort choices and page changes both reach the visible ListFragment through
 * getCurrentFragment and then redraw the banner title from it. The activity finishes when the
 * layout cannot be set or an error escapes a step's own catch.
 */
package com.mellaren.of.clans.baselinks._activities;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.mellaren.of.clans.baselinks.models.units.Model_Unit;
import com.clashlinks.cocbase.pro.R;
import com.google.android.material.tabs.TabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;

import app.ui.base.AppUtils;
import app.ui.base.HomeActivity2;
import app.catalog.MapTabs;
import app.ui.adapters.LevelPagerAdapter;
import app.ui.adapters.UnitSearchAdapter;

import java.util.List;

public class HomeActivity extends HomeActivity2 {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public SpeedDialView speedDial;

    public FrameLayout bannerLayout;
    public ImageView bannerIcon;
    public TextView bannerTitle;

    /**
     * Default root, replaced in setupTabs by the rootId extra; when that extra is absent it
     * becomes null, and the rootId.equals checks in later steps throw into their methods' catch
     * blocks.
     */
    public String rootId = "units_th";
    /**
     * Empty or null both mean no town hall, since the banner code tests it with TextUtils.isEmpty.
     */
    public String townHallId = "";
    public List<Model_Unit> units;
    /**
     * Loaded into bannerIcon only when non-empty; set from the town hall id or the root in
     * setupBanner and updateBannerTitle.
     */
    public String bannerUrl = "";
    /**
     * One of new, down, like or view, set by the speed dial actions and handed to the visible
     * page.
     */
    public String sortOrder = "new";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, but super.onCreate still runs when that fails,
        // because Android throws if an Activity's onCreate returns without calling it.
        boolean isLayoutSet = AppUtils.setContentViewSafely(this, R.layout.activity_home);
        super.onCreate(savedInstanceState);
        if (!isLayoutSet) {
            finish();
            return;
        }
        try {
            // setupTabs must come first: it loads rootId and townHallId from the intent and
            // assigns viewPager, which the later steps and getCurrentFragment read.
            setupTabs();
            setupSpeedDial();
            setupBanner();
            setupSearch();
            return;
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        // Reached only when a step throws something its own catch does not take, since the
        // successful path returns above.
        finish();
    }

    public void setupSpeedDial() {
        try {
            speedDial = findViewById(R.id.speedDial);
            if (speedDial == null) return;

            // Sorting is offered only on the four banner roots; on any other root the dial is
            // hidden and gets no actions.
            if (!isBannerRoot(rootId)) {
                speedDial.setVisibility(View.GONE);
                return;
            }

            SpeedDialActionItem.Builder sortNewBuilder = new SpeedDialActionItem.Builder(R.id.fab_sort_new, R.drawable.ic_sort_24dp);
            sortNewBuilder.setTheme(R.style.AppTheme_orange);
            sortNewBuilder.setLabel(R.string.sort_new);
            SpeedDialActionItem fabSortNew = sortNewBuilder.create();

            SpeedDialActionItem.Builder sortDownBuilder = new SpeedDialActionItem.Builder(R.id.fab_sort_down, R.drawable.ic_download_24dp);
            sortDownBuilder.setTheme(R.style.AppTheme_orange);
            sortDownBuilder.setLabel(R.string.sort_down);
            SpeedDialActionItem fabSortDown = sortDownBuilder.create();

            SpeedDialActionItem.Builder sortLikeBuilder = new SpeedDialActionItem.Builder(R.id.fab_sort_like, R.drawable.ic_like_24dp);
            sortLikeBuilder.setTheme(R.style.AppTheme_orange);
            sortLikeBuilder.setLabel(R.string.sort_like);
            SpeedDialActionItem fabSortLike = sortLikeBuilder.create();

            SpeedDialActionItem.Builder sortViewBuilder = new SpeedDialActionItem.Builder(R.id.fab_sort_view, R.drawable.ic_view_24dp);
            sortViewBuilder.setTheme(R.style.AppTheme_orange);
            sortViewBuilder.setLabel(R.string.sort_view);
            SpeedDialActionItem fabSortView = sortViewBuilder.create();

            speedDial.addActionItem(fabSortNew);
            speedDial.addActionItem(fabSortDown);
            speedDial.addActionItem(fabSortLike);
            speedDial.addActionItem(fabSortView);

            // An action id maps to a sort key and an unknown id keeps the previous order. Only the
            // page on screen gets the new key, and the banner title is then redrawn from that
            // page.
            speedDial.setOnActionSelectedListener(actionItem -> {
                if (speedDial != null) speedDial.close(true);
                if (actionItem.getId() == R.id.fab_sort_new) sortOrder = "new";
                if (actionItem.getId() == R.id.fab_sort_down) sortOrder = "down";
                if (actionItem.getId() == R.id.fab_sort_like) sortOrder = "like";
                if (actionItem.getId() == R.id.fab_sort_view) sortOrder = "view";
                ListFragment fragment = getCurrentFragment();
                if (fragment != null) {
                    fragment.setSortId(sortOrder);
                }
                updateBannerTitle();
                return true;
            });
        } catch (Exception e) {
            if (speedDial != null) speedDial.setVisibility(View.GONE);
            AppUtils.logException(e);
        }
    }

    public ListFragment getCurrentFragment() {
        // viewPager is null until setupTabs reaches its assignment, so early calls and a failed
        // tab setup return null.
        if (viewPager == null) return null;
        try {
            // The tag follows the form FragmentPagerAdapter gives its pages,
            // android:switcher:<pager id>:<position>; a page not yet created gives null, and a
            // fragment of another type throws in the cast, which is logged and also gives null.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + viewPager.getCurrentItem());
            if (fragment != null) {
                return ((ListFragment) fragment);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;
    }

    /**
     * When there are two or more tabs and tabIndex has no tab, getTabAt returns null and select()
     * throws, so the error is logged and the pager is neither found nor given an adapter.
     */
    public void setupTabs() {
        try {
            //selected tab index passed in the intent
            int tabIndex = getIntent().getIntExtra("tabIndex", 0);

            rootId = getIntent().getStringExtra("rootId");
            townHallId = getIntent().getStringExtra("town_hall_id");

            tabLayout = findViewById(R.id.tabs);
            // MapTabs adds the tabs for this root and town hall, and the resulting tab count later
            // sets the number of pages.
            MapTabs mapTabs = new MapTabs(townHallId, rootId, tabLayout);
            mapTabs.populateTabs();

            //if tab count is less than 2 then hide it
            if (tabLayout.getTabCount() <= 1) {
                tabLayout.setVisibility(View.GONE);
            } else {
                // A tab is selected before the listeners below are attached; the pager is moved
                // to the same page once its adapter is set.
                tabLayout.getTabAt(tabIndex).select();
            }

            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            // Attached before viewPager is assigned, so a tab selection in that window throws on
            // the null pager and is ignored.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    try {
                        viewPager.setCurrentItem(tab.getPosition());
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            viewPager = findViewById(R.id.pager);
            // Keeps the tab strip on the page the user swiped to. The two listeners do not loop:
            // selecting the tab already selected is reported as a reselect, and setCurrentItem
            // with the current item reports no new page.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    try {
                        tabLayout.getTabAt(position).select();
                        // The banner title comes from the page on screen, so it is redrawn on
                        // every page change.
                        updateBannerTitle();
                    } catch (Exception ignored) {
                    }
                }
            });

            //show the fragments and initialize the pager adapter
            LevelPagerAdapter adapter = new LevelPagerAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount(), rootId, townHallId);
            // The adapter was built with the tab count, so page positions match tab positions one
            // to one.
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(tabIndex); // the page of the selected tab
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void setupBanner() {
        try {
            // The toolbar title comes from rootId on every root; the banner below is shown only
            // for banner roots.
            String title = AppUtils.getCategoryTitle(rootId, this);
            super.setToolbarTitle(title);
            Log.e("dana", "---------HomeActivity rootId: " + rootId);
            bannerLayout = findViewById(R.id.fl_th_banner);
            bannerIcon = findViewById(R.id.th_banner_icon);
            bannerTitle = findViewById(R.id.th_banner_title);
            if (isBannerRoot(rootId)) {
                ImageView th_banner_img_cover = findViewById(R.id.th_banner_img_cover);
                if (th_banner_img_cover != null) {
                    String tab_cover_url = AppUtils.toImageUrl("tab_cover.jpg", true);
                    Glide.with(this).load(tab_cover_url).into(th_banner_img_cover);
                }
                bannerLayout.setVisibility(View.VISIBLE);

                // With a town hall id the icon is that hall's; otherwise updateBannerTitle picks
                // one from the root.
                if (!TextUtils.isEmpty(townHallId)) {
                    bannerUrl = AppUtils.getTownHallIcon(townHallId);
                }
            } else {
                bannerLayout.setVisibility(View.GONE);
            }
            updateBannerTitle();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * The town hall id wins when present, otherwise rootId matches at most one of three fixed
     * roots. For example, an empty townHallId with rootId funny-base gives id funny-base, an empty
     * category and the ic_maps_funny.png icon. The built title is replaced by the visible page's
     * cache key whenever such a page exists.
     */
    public void updateBannerTitle() {
        try {
            String _id = "";
            String _cmt = "";
            String _order = "new";
            Log.e("dana", "--------------------------update_baner_title()");
            if (!TextUtils.isEmpty(townHallId)) {
                _id = townHallId;
                _cmt = "war-base";
                bannerUrl = AppUtils.getTownHallIcon(townHallId);
            } else {
                if (rootId.equals("Type_Root_Maps_bb")) {
                    _id = "builder-hall-9";
                    _cmt = "Type_Root_Maps_bb";
                    bannerUrl = AppUtils.getBuilderHallIcon(_id);
                }
                if (rootId.equals("funny-base")) {
                    _id = "funny-base";
                    bannerUrl = AppUtils.toImageUrl("ic_maps_funny.png", false);
                }
                if (rootId.equals("Type_Root_Wp")) {
                    _id = "clash-of-clans-wallpapers";
                    _cmt = "clash-of-clans-wallpapers";
                    bannerUrl = AppUtils.toImageUrl("ic_home_clash_wallpapers.png", false);
                }
            }
            ListFragment fragment = getCurrentFragment();
            String title = AppUtils.buildTopTitle(_id, _cmt, _order);
            if (fragment != null) {
                title = fragment.getCacheKey();
            }
            if (title != null) {
                // The title may carry HTML markup, so it goes through Html.fromHtml; a null title
                // leaves the old text.
                bannerTitle.setText(Html.fromHtml(title));
            }
            // Skipped when no icon was chosen, so bannerIcon keeps whatever it showed before.
            if (!TextUtils.isEmpty(bannerUrl)) {
                Glide.with(this)
                        .load(bannerUrl)
                        .apply(RequestOptions.centerCropTransform())
                        .into(bannerIcon);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void setupSearch() {
        try {
            CardView mSearchCard = findViewById(R.id.searchCard);
            TextView mToolbarTitle = findViewById(R.id.toolbar_title);

            // Only show search on unit-related category roots
            boolean canShowSearch = rootId.equals("units_th") ||
                    rootId.equals("units_bh") ||
                    rootId.equals("units_magic_item") ||
                    rootId.equals("units_temporary");
            // Other roots return here before the unit list is loaded, leaving the search card and
            // toolbar title as the layout sets them.
            if (!canShowSearch) return;

            units = AppUtils.getUnitModels(this);

            // A null or empty list hides the search card and shows the toolbar title, yet the
            // adapter is still attached below.
            boolean showSearchCard = units != null && units.size() > 0;
            AutoCompleteTextView search = findViewById(R.id.search);
            if (showSearchCard) {
                mSearchCard.setVisibility(View.VISIBLE);
                mToolbarTitle.setVisibility(View.GONE);
            } else {
                mSearchCard.setVisibility(View.GONE);
                mToolbarTitle.setVisibility(View.VISIBLE);
            }

            search.setThreshold(2);
            search.setAdapter(new UnitSearchAdapter(units, this));
            search.setOnItemClickListener((parent, view, position, id) -> {
                try {
                    onUnitSelected(search, parent, position);
                } catch (Exception ignored) {
                }
            });
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * True only for these four root ids; a null rootId throws, which both callers catch.
     */
    public boolean isBannerRoot(String rootId) {
        return rootId.equals("Type_Root_Maps_bb") || rootId.equals("Type_Root_Maps_th")
                || rootId.equals("Type_Root_Wp") || rootId.equals("funny-base");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clears the search text, then opens the chosen unit's detail screen; a null item does nothing
     * and a cast failure is ignored.
     */
    public void onUnitSelected(AutoCompleteTextView search, AdapterView<?> parent, int position) {
        try {
            Model_Unit unit = (Model_Unit) parent.getItemAtPosition(position);
            if (unit != null) {
                search.setText("");
                AppUtils.openUnitDetail(unit, this);
            }
        } catch (Exception ignored) {
        }
    }

}
