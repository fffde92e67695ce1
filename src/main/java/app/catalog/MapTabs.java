/*
 * Fills a Material TabLayout with tabs chosen from two strings, a category and a tab type, which
 * the constructor stores along with the layout. populateTabs is the entry point. A non-empty
 * category leads to one tab per map category. Otherwise the tab type picks a builder for units,
 * magic items, troll bases or hall tiers, and a Favorites tab is added afterwards only if the
 * layout is still empty. Each builder creates tabs with newTab, gives them the shared item_tab
 * custom view, and appends them, so the order of addTab calls sets tab positions. addHomeTabs is
 * separate and adds five fixed tabs without reading category or tabType.
 */
package app.catalog;

import android.content.Context;
import android.text.TextUtils;

import app.ui.base.AppUtils;


import com.mellaren.of.clans.baselinks.models.MapCatModel;
import com.clashlinks.cocbase.pro.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Keeps no state beyond the three public fields, which every method reads at call time, so
 * changing them between calls changes what the next call builds.
 */
public class MapTabs {

    /**
     * Any non-empty value sends populateTabs and addMapTabs to the per-category branch;
     * TextUtils.isEmpty treats both null and "" as empty, and either one makes tabType decide
     * instead.
     */
    public String category;
    /**
     * Used in a switch and with equals, so it must be non-null whenever category is empty, or the
     * switch throws a NullPointerException.
     */
    public String tabType;
    public TabLayout tabLayout;

    /**
     * Only stores the arguments; no tab exists until populateTabs or addHomeTabs runs.
     */
    public MapTabs(String cat, String type, TabLayout tabs) {
        tabType = type;
        tabLayout = tabs;
        category = cat;
    }

    /**
     * Appends to whatever tabs the layout already holds and removes none, so calling it twice on
     * the same layout doubles the tabs.
     */
    public void populateTabs() {
        if (!TextUtils.isEmpty(category)) {
            addMapTabs();
        }else {
            // Reached only with an empty category, so the default case enters addMapTabs'
            // hall-tier branch; for example "Type_Root_Maps_bb" lands there and gets the Builder
            // Hall tabs.
            switch (tabType) {
                case "units_th":
                case "units_bh":
                case "units_temporary":
                    // All three unit types share one builder, which varies both icons and the set
                    // of tabs by the exact type string.
                    addUnitTabs();
                    break;
                case "units_magic_item":
                    addMagicItemTabs();
                    break;
                case "funny-base":
                    // This type gets its own list, starting with an ALL tab, instead of going
                    // through addMapTabs.
                    addFunnyTabs();
                    break;
                default:
                    addMapTabs();
                    break;
            }
        }
        // Always show at least the favourites tab
        if (tabLayout.getTabCount() <= 0) {
            // Reached when the chosen builder added nothing. For example, addMapTabs adds no tab
            // for a tabType it does not test, and no tab when getMapCategories yields nothing.
            TabLayout.Tab tab = tabLayout.newTab();
            // Uses the same custom view as every other tab, so this fallback tab matches the rest.
            tab.setCustomView(R.layout.item_tab);
            tab.setText("Favorites");
            tab.setIcon(R.drawable.ic_action_favourite_solid);
            // The count was zero, so after this the layout holds exactly one tab.
            tabLayout.addTab(tab);
        }
    }

    /**
     * Builds either the fixed hall-tier list or the map-category list; in the tier branch every
     * tier tab is created up front and only those matching tabType are added near the end.
     */
    private void addMapTabs() {
        // Re-tests category, so the method gives the same result whether populateTabs reached it
        // through a non-empty category or through the default case.
        if (TextUtils.isEmpty(category)) {
            TabLayout.Tab tabTh13 = tabLayout.newTab();
            tabTh13.setCustomView(R.layout.item_tab);
            tabTh13.setText("Town Hall 13");
            if (tabType.equals("Type_Root_Maps_th")) {
                tabTh13.setIcon(R.drawable.ic_th13);
            } else {
                tabTh13.setIcon(R.drawable.ic_th13);
            }

            TabLayout.Tab tabTh12 = tabLayout.newTab();
            tabTh12.setCustomView(R.layout.item_tab);
            tabTh12.setText("Town Hall 12");
            if (tabType.equals("Type_Root_Maps_th")) {
                tabTh12.setIcon(R.drawable.ic_th12);
            } else {
                tabTh12.setIcon(R.drawable.ic_th12);
            }

            TabLayout.Tab tabTh11 = tabLayout.newTab();
            tabTh11.setCustomView(R.layout.item_tab);
            tabTh11.setText("Town Hall 11");
            if (tabType.equals("Type_Root_Maps_th")) {
                tabTh11.setIcon(R.drawable.ic_th11);
            } else {
                tabTh11.setIcon(R.drawable.ic_th11);
            }

            TabLayout.Tab tabTh10 = tabLayout.newTab();
            tabTh10.setCustomView(R.layout.item_tab);
            tabTh10.setText("Town Hall 10");
            if (tabType.equals("Type_Root_Maps_th")) {
                tabTh10.setIcon(R.drawable.ic_th10);
            } else {
                tabTh10.setIcon(R.drawable.ic_th10);
            }

            TabLayout.Tab tabTh9 = tabLayout.newTab();
            tabTh9.setCustomView(R.layout.item_tab);
            tabTh9.setText("Town Hall 9");
            // For the two town hall types this stays Town Hall 9; for any other type it is
            // relabelled Builder Hall 9 with a builder icon, which is how the builder types reuse
            // these tab objects.
            if (tabType.equals("Type_Root_Maps_th") || tabType.equals("Cat_Guide_Video_TH")) {
                tabTh9.setIcon(R.drawable.ic_th9);
                tabTh9.setText("Town Hall 9");
            } else {
                tabTh9.setIcon(R.drawable.ic_bb9);
                tabTh9.setText("Builder Hall 9");
            }

            TabLayout.Tab tabTh8 = tabLayout.newTab();
            tabTh8.setCustomView(R.layout.item_tab);
            if (tabType.equals("Type_Root_Maps_th") || tabType.equals("Cat_Guide_Video_TH")) {
                tabTh8.setIcon(R.drawable.ic_th8);
                tabTh8.setText("Town Hall 8");
            } else {
                tabTh8.setIcon(R.drawable.ic_bb8);
                tabTh8.setText("Builder Hall 8");
            }

            TabLayout.Tab tabTh7 = tabLayout.newTab();
            tabTh7.setCustomView(R.layout.item_tab);
            // Unlike tabs 9 and 8, this test leaves out Cat_Guide_Video_TH, which makes no
            // difference because that type never adds tab 7 or lower.
            if (tabType.equals("Type_Root_Maps_th")) {
                tabTh7.setIcon(R.drawable.ic_th7);
                tabTh7.setText("Town Hall 7");
            } else {
                tabTh7.setIcon(R.drawable.ic_bb7);
                tabTh7.setText("Builder Hall 7");
            }
            TabLayout.Tab tabTh6 = tabLayout.newTab();
            tabTh6.setCustomView(R.layout.item_tab);
            if (tabType.equals("Type_Root_Maps_th")) {
                tabTh6.setIcon(R.drawable.ic_th6);
                tabTh6.setText("Town Hall 6");
            } else {
                tabTh6.setIcon(R.drawable.ic_bb6);
                tabTh6.setText("Builder Hall 6");
            }

            TabLayout.Tab tabTh5 = tabLayout.newTab();
            tabTh5.setCustomView(R.layout.item_tab);
            if (tabType.equals("Type_Root_Maps_th")) {
                tabTh5.setIcon(R.drawable.ic_th5);
                tabTh5.setText("Town Hall 5");
            } else {
                tabTh5.setIcon(R.drawable.ic_bb5);
                tabTh5.setText("Builder Hall 5");
            }

            TabLayout.Tab tabTh4 = tabLayout.newTab();
            tabTh4.setCustomView(R.layout.item_tab);
            if (tabType.equals("Type_Root_Maps_th")) {
                tabTh4.setIcon(R.drawable.ic_th4);
                tabTh4.setText("Town Hall 4");
            } else {
                tabTh4.setIcon(R.drawable.ic_bb4);
                tabTh4.setText("Builder Hall 4");
            }

            TabLayout.Tab tabTh3 = tabLayout.newTab();
            tabTh3.setCustomView(R.layout.item_tab);
            if (tabType.equals("Type_Root_Maps_th")) {
                tabTh3.setIcon(R.drawable.ic_th3);
                tabTh3.setText("Town Hall 3");
            } else {
                tabTh3.setIcon(R.drawable.ic_bb5);
                tabTh3.setText("Builder Hall 5");
            }

            // Created on every call but added only when tabType equals funny-base.
            TabLayout.Tab funnyTab = tabLayout.newTab();
            funnyTab.setCustomView(R.layout.item_tab);
            funnyTab.setIcon(R.drawable.ic_tab_map_hybrid);
            funnyTab.setText("Troll Base");

            TabLayout.Tab fTab = tabLayout.newTab();
            fTab.setCustomView(R.layout.item_tab);
            fTab.setText("Favorites");
            fTab.setIcon(R.drawable.ic_action_favourite_solid);

            // Because of this order of additions, Type_Root_Maps_th yields Town Hall 13 down to 3
            // (eleven tabs), Cat_Guide_Video_TH yields 13 down to 8 (six), and Type_Root_Maps_bb
            // or Cat_Guide_Video_BB yield Builder Hall 9 down to 4 (six).
            if (tabType.equals("Type_Root_Maps_th") || tabType.equals("Cat_Guide_Video_TH")) {
                tabLayout.addTab(tabTh13);
                tabLayout.addTab(tabTh12);
                tabLayout.addTab(tabTh11);
                tabLayout.addTab(tabTh10);
            }
            // Cat_Guide_Video_TH fails the next test, so it gets tabs 9 and 8 only here;
            // Type_Root_Maps_th fails this one and gets them in the next block, so neither type
            // adds them twice.
            if (tabType.equals("Cat_Guide_Video_TH")) {
                tabLayout.addTab(tabTh9);
                tabLayout.addTab(tabTh8);
            }
            // For the two builder types the tabs added here carry the Builder Hall labels and
            // icons set above.
            if (tabType.equals("Type_Root_Maps_th") || tabType.equals("Type_Root_Maps_bb") || tabType.equals("Cat_Guide_Video_BB")) {
                tabLayout.addTab(tabTh9);
                tabLayout.addTab(tabTh8);
                tabLayout.addTab(tabTh7);
                tabLayout.addTab(tabTh6);
                tabLayout.addTab(tabTh5);
                tabLayout.addTab(tabTh4);
            }
            if (tabType.equals("Type_Root_Maps_th")) {
                tabLayout.addTab(tabTh3);
            }
            if (tabType.equals("funny-base")) { //Troll Base
                tabLayout.addTab(funnyTab);
            }
            // The wallpaper type builds its two tabs only inside this block and passes none of the
            // hall tests above, so it ends up with just these two.
            if (tabType.equals("Type_Root_Wp")) {
                TabLayout.Tab cocWpTab = tabLayout.newTab();
                cocWpTab.setCustomView(R.layout.item_tab);
                cocWpTab.setIcon(R.drawable.ic_tab_wp_coc);
                cocWpTab.setText("CoC Wallpapers");

                TabLayout.Tab royaleWpTab = tabLayout.newTab();
                royaleWpTab.setCustomView(R.layout.item_tab);
                royaleWpTab.setIcon(R.drawable.ic_tab_wp_royale);
                royaleWpTab.setText("Royale Wallpapers");

                tabLayout.addTab(cocWpTab);
                tabLayout.addTab(royaleWpTab);
            }
        } else {
            // One tab per map category
            for (MapCatModel catModel : AppUtils.getMapCategories()) {
                // Each category supplies its own name and icon, so the tab order follows the order
                // AppUtils.getMapCategories() returns.
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(R.layout.item_tab);
                // Name and icon are read straight from the model; iconId is passed to setIcon as a
                // drawable resource id.
                tab.setText(catModel.name);
                tab.setIcon(catModel.iconId);
                tabLayout.addTab(tab);
            }
            TabLayout.Tab fTab = tabLayout.newTab();
            fTab.setCustomView(R.layout.item_tab);
            fTab.setText("Favorites");
            fTab.setIcon(R.drawable.ic_action_favourite_solid);
        }
    }

    /**
     * Adds nine tabs, ALL followed by TH 13 down to TH 6; because the layout is never left empty,
     * the Favorites fallback in populateTabs does not fire for this type.
     */
    private void addFunnyTabs() {

        TabLayout.Tab tabTh13 = tabLayout.newTab();
        tabTh13.setCustomView(R.layout.item_tab);
        tabTh13.setText("TH 13");
        tabTh13.setIcon(R.drawable.ic_th13);

        TabLayout.Tab tabTh12 = tabLayout.newTab();
        tabTh12.setCustomView(R.layout.item_tab);
        tabTh12.setText("TH 12");
        tabTh12.setIcon(R.drawable.ic_th12);

        TabLayout.Tab tabTh11 = tabLayout.newTab();
        tabTh11.setCustomView(R.layout.item_tab);
        tabTh11.setText("TH 11");
        tabTh11.setIcon(R.drawable.ic_th11);

        TabLayout.Tab tabTh10 = tabLayout.newTab();
        tabTh10.setCustomView(R.layout.item_tab);
        tabTh10.setText("TH 10");
        tabTh10.setIcon(R.drawable.ic_th10);

        TabLayout.Tab tabTh9 = tabLayout.newTab();
        tabTh9.setCustomView(R.layout.item_tab);
        tabTh9.setText("TH 9");
        tabTh9.setIcon(R.drawable.ic_th9);

        TabLayout.Tab tabTh8 = tabLayout.newTab();
        tabTh8.setCustomView(R.layout.item_tab);
        tabTh8.setText("TH 8");
        tabTh8.setIcon(R.drawable.ic_th8);

        TabLayout.Tab tabTh7 = tabLayout.newTab();
        tabTh7.setCustomView(R.layout.item_tab);
        tabTh7.setText("TH 7");
        tabTh7.setIcon(R.drawable.ic_th7);

        TabLayout.Tab tabTh6 = tabLayout.newTab();
        tabTh6.setCustomView(R.layout.item_tab);
        tabTh6.setText("TH 6");
        tabTh6.setIcon(R.drawable.ic_th6);

        TabLayout.Tab tabAll = tabLayout.newTab();
        tabAll.setCustomView(R.layout.item_tab);
        tabAll.setText("ALL");
        tabAll.setIcon(R.drawable.ic_map_24dp);

        // ALL is built last but added first, so it takes position 0 and the hall tabs follow from
        // position 1.
        tabLayout.addTab(tabAll);
        tabLayout.addTab(tabTh13);
        tabLayout.addTab(tabTh12);
        tabLayout.addTab(tabTh11);
        tabLayout.addTab(tabTh10);
        tabLayout.addTab(tabTh9);
        tabLayout.addTab(tabTh8);
        tabLayout.addTab(tabTh7);
        tabLayout.addTab(tabTh6);
    }

    /**
     * Titles come from AppUtils.getCategoryTitle, keyed by fixed strings and given the layout's
     * context; this method sets only the icons and the order.
     */
    private void addMagicItemTabs() {
        Context context = tabLayout.getContext();

        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setCustomView(R.layout.item_tab);
        tab1.setText(AppUtils.getCategoryTitle("Books", context));
        tab1.setIcon(R.drawable.ic_tab_magic_book);

        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setCustomView(R.layout.item_tab);
        tab2.setText(AppUtils.getCategoryTitle("Potions", context));
        tab2.setIcon(R.drawable.ic_tab_magic_potion);

        TabLayout.Tab tab3 = tabLayout.newTab();
        tab3.setCustomView(R.layout.item_tab);
        tab3.setText(AppUtils.getCategoryTitle("Runes", context));
        tab3.setIcon(R.drawable.ic_tab_magic_rune);

        TabLayout.Tab tab4 = tabLayout.newTab();
        tab4.setCustomView(R.layout.item_tab);
        tab4.setText(AppUtils.getCategoryTitle("Rings", context));
        tab4.setIcon(R.drawable.ic_tab_magic_ring);

        TabLayout.Tab tab0 = tabLayout.newTab();
        tab0.setCustomView(R.layout.item_tab);
        tab0.setText(AppUtils.getCategoryTitle("Hammers", context));
        tab0.setIcon(R.drawable.ic_tab_magic_hammer);

        TabLayout.Tab tab5 = tabLayout.newTab();
        tab5.setCustomView(R.layout.item_tab);
        tab5.setText("Favorites");
        tab5.setIcon(R.drawable.ic_action_favourite_solid);

        // Adds five tabs in the order Books, Potions, Runes, Rings, Hammers; Hammers is built
        // first as tab0 but placed last.
        tabLayout.addTab(tab1);
        tabLayout.addTab(tab2);
        tabLayout.addTab(tab3);
        tabLayout.addTab(tab4);
        tabLayout.addTab(tab0);
    }

    /**
     * Builds the same tab objects for every unit type and then picks which to add: units_temporary
     * gets three tabs, units_th eight and units_bh six.
     */
    private void addUnitTabs() {
        Context context = tabLayout.getContext();

        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setCustomView(R.layout.item_tab);
        tab1.setText(AppUtils.getCategoryTitle("siege_machines", context));
        tab1.setIcon((tabType.equals("units_th") ? R.drawable.ic_tab_siege_th : R.drawable.ic_tab_siege_th));
        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setCustomView(R.layout.item_tab);
        tab2.setText(AppUtils.getCategoryTitle("army", context));
        // Icon choices use the town hall drawable for units_th and a builder drawable otherwise;
        // the nested ternaries on the spells, traps and troops tabs add a third choice for
        // units_temporary.
        tab2.setIcon(tabType.equals("units_th") ? R.drawable.ic_tab_army_th : R.drawable.ic_tab_army_bb);

        TabLayout.Tab tab3 = tabLayout.newTab();
        tab3.setCustomView(R.layout.item_tab);
        tab3.setText(AppUtils.getCategoryTitle("defense", context));
        tab3.setIcon(tabType.equals("units_th") ? R.drawable.ic_tab_defense_th : R.drawable.ic_tab_defense_bb);

        TabLayout.Tab tab5 = tabLayout.newTab();
        tab5.setCustomView(R.layout.item_tab);
        tab5.setText(AppUtils.getCategoryTitle("spells", context));
        tab5.setIcon(tabType.equals("units_th") ? R.drawable.ic_tab_spells_th : tabType.equals("units_temporary") ? R.drawable.ic_tab_spells_tmp : R.drawable.ic_tab_spells_th);

        TabLayout.Tab tabF = tabLayout.newTab();
        tabF.setCustomView(R.layout.item_tab);
        tabF.setText("Favorites");
        tabF.setIcon(R.drawable.ic_action_favourite_solid);

        TabLayout.Tab tab6 = tabLayout.newTab();
        tab6.setCustomView(R.layout.item_tab);
        tab6.setText(AppUtils.getCategoryTitle("resources", context));
        tab6.setIcon(tabType.equals("units_th") ? R.drawable.ic_tab_resource_th : R.drawable.ic_tab_resource_bb);

        TabLayout.Tab tab7 = tabLayout.newTab();
        tab7.setCustomView(R.layout.item_tab);
        tab7.setText(AppUtils.getCategoryTitle("heroes", context));
        tab7.setIcon((tabType.equals("units_th") ? R.drawable.ic_tab_hero_th : R.drawable.ic_tab_hero_bb));

        TabLayout.Tab tab8 = tabLayout.newTab();
        tab8.setCustomView(R.layout.item_tab);
        tab8.setText(AppUtils.getCategoryTitle("traps", context));
        tab8.setIcon(tabType.equals("units_th") ? R.drawable.ic_tab_traps_th : tabType.equals("units_temporary") ? R.drawable.ic_tab_traps_tmp : R.drawable.ic_tab_traps_bb);

        TabLayout.Tab tab9 = tabLayout.newTab();
        tab9.setCustomView(R.layout.item_tab);
        tab9.setText(AppUtils.getCategoryTitle("troops", context));
        tab9.setIcon(tabType.equals("units_th") ? R.drawable.ic_tab_troops_th : tabType.equals("units_temporary") ? R.drawable.ic_tab_troops_tmp : R.drawable.ic_tab_troops_bb);

        boolean isTemp = tabType.equals("units_temporary");

        // Troops is added first for every unit type, so position 0 is troops in all three layouts.
        tabLayout.addTab(tab9);

        // Temporary units show only troops, traps and spells, in that order.
        if(isTemp) {
            tabLayout.addTab(tab8);
            tabLayout.addTab(tab5);
        }else{
            tabLayout.addTab(tab3);
            tabLayout.addTab(tab7);
            tabLayout.addTab(tab2);
            tabLayout.addTab(tab6);
            // Spells and siege machines are added only for units_th, between resources and traps;
            // units_bh therefore gets troops, defense, heroes, army, resources and traps.
            if(tabType.equals("units_th")) {
                tabLayout.addTab(tab5);
                tabLayout.addTab(tab1);
            }
            tabLayout.addTab(tab8);
        }
    }

    /**
     * Public and independent of category and tabType; its titles are string resource ids, so
     * Android resolves them for the device locale, unlike literal labels such as Favorites.
     */
    public void addHomeTabs() {

        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setCustomView(R.layout.item_tab);
        tab1.setText(R.string.home_cat_tab_map);
        tab1.setIcon(R.drawable.ic_map_24dp);

        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setCustomView(R.layout.item_tab);
        tab2.setText(R.string.home_cat_tab_unit);
        tab2.setIcon(R.drawable.ic_streetview_24dp);

        TabLayout.Tab tab3 = tabLayout.newTab();
        tab3.setCustomView(R.layout.item_tab);
        tab3.setText(R.string.home_cat_tab_rank);
        tab3.setIcon(R.drawable.ic_trending_up_24dp);

        TabLayout.Tab tab4 = tabLayout.newTab();
        tab4.setCustomView(R.layout.item_tab);
        tab4.setText(R.string.home_cat_tab_calc);
        tab4.setIcon(R.drawable.ic_iso_24dp);

        TabLayout.Tab tab5 = tabLayout.newTab();
        tab5.setCustomView(R.layout.item_tab);
        tab5.setText(R.string.home_cat_tab_guide);
        tab5.setIcon(R.drawable.ic_help_24dp);

        // Adds the map, unit, rank, calc and guide tabs in that order; like populateTabs, it
        // appends to any tabs already present.
        tabLayout.addTab(tab1);
        tabLayout.addTab(tab2);
        tabLayout.addTab(tab3);
        tabLayout.addTab(tab4);
        tabLayout.addTab(tab5);
    }
}
