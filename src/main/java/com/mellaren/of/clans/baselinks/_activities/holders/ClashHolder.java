/*
 * Binds a detail view for one unit model and fills it according to the model's category flags. The
 * constructor binds the views and calls applyVisibility, which is the single entry point: it
 * adjusts buttons, map, guide and wallpaper views for custom items, and for units calls bindUnit,
 * which builds the tabs, attribute grid, level pager and ability pager. The level and ability
 * pagers share a pattern: a zero-based index field, a one-based seek bar, wrap-around previous and
 * next buttons, and a show method that reads the current list entry. A null entry in those lists
 * is displayed as an ad slot. Every public method catches its own exceptions, so a failure leaves
 * the view partly filled rather than crashing.
 */
package com.mellaren.of.clans.baselinks._activities.holders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import shared.text.StringArrayUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellaren.of.clans.baselinks.models.units.Model_Unit;
import com.mellaren.of.clans.baselinks.models.units.Model_Unit_Level;
import com.mellaren.of.clans.baselinks.models.units.sub.AbilityLevel;
import com.mellaren.of.clans.baselinks.models.units.sub.TrainTimeSub;
import com.clashlinks.cocbase.pro.R;
import com.google.android.material.tabs.TabLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import app.clash.ui.holder.TabChangeListener;
import app.clash.ui.holder.UnitDetailPanel;
import app.ui.adapters.AttributeAdapter;
import app.ui.adapters.IconDesAdapter;
import app.ui.base.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class ClashHolder {
    @BindView(R.id.layout_bottom_tab)
    public LinearLayout layout_bottom_tab;
    @BindView(R.id.row_num_th)
    public TableRow row_num_th;
    @BindView(R.id.row_num_builds)
    public TableRow row_num_builds;
    @BindView(R.id.nums_builds_content)
    public LinearLayout nums_builds_content;
    @BindView(R.id.table_nums_builds)
    public TableLayout table_nums_builds;
    @BindView(R.id.btn_th_levels)
    public Button btn_th_levels;
    @BindView(R.id.txt_num_th_name)
    public TextView txt_num_th_name;
    @BindView(R.id.btnCopyBasePopup)
    public Button btnCopyBasePopup;

    @BindView(R.id.btnCopyBaseLink)
    public LinearLayout btnCopyBaseLink;
    @BindView(R.id.btnAttackMapper)
    public Button btnAttackMapper;
    @BindView(R.id.btnSaveMap)
    public Button btnSaveMap;
    @BindView(R.id.llMaps)
    public LinearLayout llMaps;
    @BindView(R.id.txt_like_count)
    public TextView txt_like_count;
    @BindView(R.id.txt_down_count)
    public TextView txt_down_count;
    @BindView(R.id.txt_view_count)
    public TextView txt_view_count;

    @BindView(R.id.layout_copy_link_help)
    public LinearLayout layout_copy_link_help;
    @BindView(R.id.layout_report)
    public LinearLayout layout_report;
    @BindView(R.id.layout_like)
    public LinearLayout layout_like;
    @BindView(R.id.layout_favorite)
    public LinearLayout layout_favorite;
    @BindView(R.id.image_favorite)
    public ImageView image_favorite;
    @BindView(R.id.layout_share)
    public LinearLayout layout_share;
    @BindView(R.id.levels_content)
    public LinearLayout levels_content;
    @BindView(R.id.unitContent)
    public LinearLayout unitContent;
    @BindView(R.id.cocContent)
    public LinearLayout cocContent;

    @BindView(R.id.current_level)
    public TextView current_level;
    @BindView(R.id.progressLevel)
    public ProgressBar progressImg;
    @BindView(R.id.mapView)
    public ImageView mapView;
    @BindView(R.id.llMapsBtns)
    public LinearLayout llMapsBtns;
    @BindView(R.id.llMapsBtn)
    public RelativeLayout llMapsBtn;
    @BindView(R.id.llMapsCount)
    public LinearLayout llMapsCount;
    @BindView(R.id.nextImg)
    public ImageButton next_button;
    @BindView(R.id.prevImg)
    public ImageButton prev_button;
    @BindView(R.id.level_grid)
    public RecyclerView level_grid;
    @BindView(R.id.attribute_grid)
    public RecyclerView attribute_grid;

    @BindView(R.id.ability_content)
    public LinearLayout ability_content;
    @BindView(R.id.ability_current_level)
    public TextView ability_current_level;
    @BindView(R.id.ability_current_name)
    public TextView ability_current_name;
    @BindView(R.id.ability_nextImg)
    public ImageButton ability_next_button;
    @BindView(R.id.imgLevel)
    public ImageView imgLevel;
    @BindView(R.id.imgGear)
    public ImageView imgGear;
    @BindView(R.id.ability_prevImg)
    public ImageButton ability_prev_button;
    @BindView(R.id.ability_level_grid)
    public RecyclerView ability_level_grid;
    @BindView(R.id.seek_bar_unit_level)
    public DiscreteSeekBar seek_bar_unit_level;
    @BindView(R.id.seek_bar_unit_level_abilty)
    public DiscreteSeekBar seek_bar_unit_level_abilty;
    @BindView(R.id.web_View_Guide)
    public WebView web_View_Guide;
    @BindView(R.id.description)
    public TextView description;
    @BindView(R.id.tabs_unit)
    public TabLayout tabs_unit;
    public Model_Unit unit;
    /**
     * The same object as unit after construction; the level, ability and gear code reads this
     * field while tab and table code reads unit.
     */
    public Model_Unit currentUnit;
    public Context context;
    /**
     * Hex colours inserted into HTML font tags; purple marks the left-hand header and cells,
     * orange the right-hand ones.
     */
    public String orangeColor = "#FF6D00";
    public String purpleColor = "#9C27B0";
    /**
     * The list the level pager walks, either currentUnit.levels or currentUnit.levels_gear
     * depending on showGear.
     */
    public List<Model_Unit_Level> currentLevels;
    /**
     * Entry counts taken in bindUnit before ad slots are inserted; they size the seek bars and
     * gate setupLevels and setupAbilities.
     */
    public int levelCount;

    public int abilityCount;
    public View itemView;
    public List<AbilityLevel> abilityLevels;
    /**
     * Zero-based positions into currentLevels and abilityLevels, kept in range by the wrap-around
     * button handlers.
     */
    public int levelIndex = 0;
    public int abilityIndex = 0;
    public boolean showGear = false;
    /**
     * Stays true unless setupTabs finds only the Overview tab; bindUnit attaches the tab listener
     * only while it is true.
     */
    public boolean tabsEnabled = true;
    /**
     * Content panels in the same order as the tabs were added, so tab position n corresponds to
     * tabViews index n.
     */
    public List<View> tabViews = new ArrayList<>();

    /**
     * ButterKnife.bind must run before applyVisibility, since every later step reads the bound
     * fields. An OutOfMemoryError is caught and dropped with no log; other exceptions are logged
     * and leave the holder partly bound.
     */
    public ClashHolder(View v, Model_Unit unit) {
        try {
            this.unit = unit;
            this.currentUnit = unit;
            this.itemView = v;
            ButterKnife.bind(this, v);
            this.context = v.getContext();
            applyVisibility();

        } catch (OutOfMemoryError e) {

        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Builds one text tab: the string array becomes HTML through StringArrayUtils.buildBulletList
     * and Html.fromHtml, and goes into a panel that starts GONE. The panel is tagged with the tab
     * title and added to unitContent, and its tab is added in the same step so the order of tabs
     * and tabViews stays aligned.
     */
    public void addSummaryTab(LayoutInflater layoutInflater, TabLayout tabs_unit, String[] summary, String title) {
        try {
            View summary_des_lay = layoutInflater.inflate(R.layout.content_coc_detail_des_summary, unitContent, false);
            summary_des_lay.setVisibility(View.GONE);
            TextView txt_sum_des = summary_des_lay.findViewWithTag("txt_sum_des");
            txt_sum_des.setText(Html.fromHtml(StringArrayUtils.buildBulletList(summary)));

            summary_des_lay.setTag(title);
            unitContent.addView(summary_des_lay);

            TabLayout.Tab colorTab = tabs_unit.newTab();
            colorTab.setCustomView(R.layout.item_tab_small);
            colorTab.setText(title);
            tabs_unit.addTab(colorTab);
            tabViews.add(summary_des_lay);
        } catch (OutOfMemoryError e) {

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Gear levels count only when the flag is set and levels_gear has exactly as many entries as
     * levels. That equal length lets the gear toggle swap lists without resetting levelIndex. If
     * levels is null, the size call throws, the exception is logged, and the method returns false.
     */
    public boolean hasGearLevels() {
        try {
            if (currentUnit.has_gear && currentUnit.levels_gear != null && currentUnit.levels.size() == currentUnit.levels_gear.size())
                return true;
        } catch (OutOfMemoryError e) {

        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return false;
    }

    /**
     * Overview always comes first and reuses the existing cocContent panel instead of inflating
     * one. Optional sections follow in a fixed order, each added only when its array is non-empty.
     */
    public void setupTabs() {
        try {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            TabLayout.Tab colorTab = tabs_unit.newTab();
            colorTab.setCustomView(R.layout.item_tab_small);
            colorTab.setText("Overview");
            tabs_unit.addTab(colorTab);
            cocContent.setTag("Overview");
            tabViews.add(cocContent);

            if (StringArrayUtils.isNotEmpty(unit.summary)) {
                addSummaryTab(layoutInflater, tabs_unit, unit.summary, "Summary");
            }

            if (StringArrayUtils.isNotEmpty(unit.strategy)) {
                addSummaryTab(layoutInflater, tabs_unit, unit.strategy, "Strategy");
            }

            if (StringArrayUtils.isNotEmpty(unit.defensive_strategy))
                addSummaryTab(layoutInflater, tabs_unit, unit.defensive_strategy, "Defensive Strategy");

            if (StringArrayUtils.isNotEmpty(unit.offensive_strategy))
                addSummaryTab(layoutInflater, tabs_unit, unit.offensive_strategy, "Offensive Strategy");

            if (StringArrayUtils.isNotEmpty(unit.upgrade_differences))
                addSummaryTab(layoutInflater, tabs_unit, unit.upgrade_differences, "Upgrade Differences");

            if (StringArrayUtils.isNotEmpty(unit.trivia))
                addSummaryTab(layoutInflater, tabs_unit, unit.trivia, "Trivia");

            if (StringArrayUtils.isNotEmpty(unit.unlocks))
                addSummaryTab(layoutInflater, tabs_unit, unit.unlocks, "Unlocks");

            if (StringArrayUtils.isNotEmpty(unit.history))
                addSummaryTab(layoutInflater, tabs_unit, unit.history, "History");


            // The icon-description tab uses a RecyclerView found by tag inside the inflated
            // layout, with IconDesAdapter given the unit's icon_des list.
            if (unit.icon_des != null && unit.icon_des.size() > 0) {
                View icon_des_lay = layoutInflater.inflate(R.layout.content_coc_detail_des_icons, unitContent, false);

                icon_des_lay.setVisibility(View.GONE);
                RecyclerView grid_icons_des = icon_des_lay.findViewWithTag("grid-icons-des");
                grid_icons_des.setAdapter(new IconDesAdapter(context, unit.icon_des));

                icon_des_lay.setTag("Icon Descriptions");
                unitContent.addView(icon_des_lay);

                TabLayout.Tab iconTab = tabs_unit.newTab();
                iconTab.setCustomView(R.layout.item_tab_small);
                iconTab.setText("Icon Descriptions");
                tabs_unit.addTab(iconTab);
                tabViews.add(icon_des_lay);
            }
            // A size of one means only Overview was added, so the tab strip is hidden. For
            // example, a unit with summary and trivia gives three tabViews, and the strip is
            // shown.
            if (tabViews.size() == 1) {
                tabsEnabled = false;
                tabs_unit.setVisibility(View.GONE);
            } else tabs_unit.setVisibility(View.VISIBLE);
        } catch (OutOfMemoryError e) {

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Hides the tab strip first; setupTabs makes it visible again only when there is more than one
     * tab.
     */
    public void bindUnit() {
        try {
            tabs_unit.setVisibility(View.GONE);
            setupTabs();

            if (tabsEnabled) {
                try {
                    tabs_unit.setTabGravity(TabLayout.GRAVITY_FILL);
                    tabs_unit.addOnTabSelectedListener(new TabChangeListener(this));
                } catch (OutOfMemoryError e) {

                } catch (Exception e) {
                    AppUtils.logException(e);
                }
            }


            // Both counts must be set before setupLevels and setupAbilities run below, because
            // those methods return early when the count is zero or less.
            levelCount = currentUnit.levels == null ? 0 : currentUnit.levels.size();
            abilityCount = currentUnit.objAbility == null ? 0 : currentUnit.objAbility.ability_levels.size();
            attribute_grid.setAdapter(new AttributeAdapter(context, currentUnit.getAttrList(), currentUnit));
            // The description is prefixed with a red bullet. It is hidden when empty, and the null
            // check covers layouts that lack this view.
            if (this.description != null) {
                if (!TextUtils.isEmpty(currentUnit.des)) {
                    this.description.setText(Html.fromHtml(" <font color='red'>●</font> " + currentUnit.des));
                } else this.description.setVisibility(View.GONE);
            }

            // The button label depends on an exact, case-sensitive name match.
            if (currentUnit.name.equals("Town Hall")) {
                this.btn_th_levels.setText(context.getString(R.string.th_level_button_text));
            } else {
                this.btn_th_levels.setText(context.getString(R.string.lab_level_button_text));
            }
            // UnitDetailPanel is built once, up front. The click handler only swaps visibility,
            // showing its thContent and hiding the main cocContent.
            if (currentUnit.new_level_items != null) {
                final UnitDetailPanel detailPanel = new UnitDetailPanel(this.itemView, currentUnit);
                this.btn_th_levels.setVisibility(View.VISIBLE);
                this.btn_th_levels.setOnClickListener(view -> {
                    detailPanel.thContent.setVisibility(View.VISIBLE);
                    cocContent.setVisibility(View.GONE);
                });
            }
            setupLevels();
            setupAbilities();
        } catch (OutOfMemoryError e) {

        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Custom items (maps, guides, wallpapers) get their button and panel visibility adjusted here.
     * Unit items are then bound through bindUnit and the optional town-hall and training tables.
     */
    public void applyVisibility() {
        try {
            if (currentUnit.isCustoms()) {
                // When the item is not a map, the save button's layout weight is set to zero so it
                // stops taking a share of the row's width.
                if (this.btnSaveMap != null) {
                    if ((!this.unit.isMap())) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.btnSaveMap.getLayoutParams();
                        params.weight = 0;
                    }
                }

                if (this.llMaps != null) {
                    this.llMaps.setVisibility(View.VISIBLE);
                }
                if (llMapsBtn != null) {
                    if (this.unit.isGuide()) {
                        this.llMapsBtn.setVisibility(View.GONE);
                    }

                    if (this.unit.isWallpapers()) {
                        layout_copy_link_help.setVisibility(View.GONE);
                        layout_share.setVisibility(View.GONE);
                    }
                }

                // Guides get a fixed 150dp preview height, converted to pixels with the display
                // density. For example, at density 2.0 the height is 300 pixels, and the image is
                // center-cropped.
                if (currentUnit.isGuide()) {
                    ViewGroup.LayoutParams params = mapView.getLayoutParams();
                    params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, context.getResources().getDisplayMetrics());
                    mapView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // YouTube guides keep the save button labelled as a video link and hide the
                    // WebView. Other guides hide the button and load the guide URL into the
                    // WebView with JavaScript enabled, or hide the WebView when the URL is empty.
                    if (currentUnit.isYoutube()) {
                        btnSaveMap.setText(context.getString(R.string.watch_video));
                    } else {
                        btnSaveMap.setText(context.getString(R.string.view_guide));
                        if (btnSaveMap != null) btnSaveMap.setVisibility(View.GONE);
                    }
                    if (currentUnit.isYoutube()) {
                        this.web_View_Guide.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(currentUnit.url)) {
                        this.web_View_Guide.getSettings().setJavaScriptEnabled(true);
                        this.web_View_Guide.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                        this.web_View_Guide.loadUrl(currentUnit.url);
                        this.web_View_Guide.setVisibility(View.VISIBLE);
                    } else {
                        this.web_View_Guide.setVisibility(View.GONE);
                    }
                }

                if (currentUnit.isWallpapers()) {
                    if (this.btnSaveMap != null)
                        this.btnSaveMap.setText(context.getString(R.string.down_wp));
                }

                // Map items show the attack-mapper and both copy-base controls; every other custom
                // item hides them.
                if (currentUnit.isMap()) {
                    if (this.btnAttackMapper != null) this.btnAttackMapper.setVisibility(View.VISIBLE);

                    if (this.btnCopyBasePopup != null)
                        this.btnCopyBasePopup.setVisibility(View.VISIBLE);

                    if (this.btnCopyBaseLink != null)
                        this.btnCopyBaseLink.setVisibility(View.VISIBLE);
                } else {
                    if (this.btnAttackMapper != null) this.btnAttackMapper.setVisibility(View.GONE);

                    if (this.btnCopyBasePopup != null) this.btnCopyBasePopup.setVisibility(View.GONE);

                    if (this.btnCopyBaseLink != null) this.btnCopyBaseLink.setVisibility(View.GONE);
                }
            }
            // The two tables share row_num_th, row_num_builds and the header text. When both data
            // sets are present, fillTrainTimes runs second: its header replaces the town-hall one
            // and its cells are appended after the town-hall cells.
            if (this.currentUnit.isUnits()) {
                this.bindUnit();
                if (currentUnit.nums_of_TH_level != null) {
                    this.fillTownHallNumbers();
                }
                if (currentUnit.training_time != null) {
                    this.fillTrainTimes();
                }
            }
        } catch (OutOfMemoryError e) {

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Returns before touching the pager when there are no ability levels, leaving the whole
     * ability section hidden.
     */
    public void setupAbilities() {
        try {
            if (abilityCount <= 0) {
                ability_content.setVisibility(View.GONE);
                return;
            }
            // The seek bar is shown only with more than one level. Its max is abilityCount, the
            // count taken before any ad slots are inserted.
            seek_bar_unit_level_abilty.setVisibility(abilityCount > 1 ? View.VISIBLE : View.GONE);
            seek_bar_unit_level_abilty.setMax(abilityCount);
            seek_bar_unit_level_abilty.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {

                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                    // Seek bar values are one-based, so a value of 1 selects index 0. The index is
                    // only updated while dragging, and the view is refreshed when the touch ends.
                    abilityIndex = value - 1;
                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                    showAbilityLevel();
                }
            });
            ability_content.setVisibility(View.VISIBLE);
            // abilityLevels refers to the model's own list, so the ad-slot inserts below change
            // currentUnit.objAbility.ability_levels itself.
            abilityLevels = currentUnit.objAbility.ability_levels;
            ability_current_name.setText(currentUnit.objAbility.ability_name);
            if (abilityLevels == null) abilityLevels = new ArrayList<>();
            if (abilityLevels.size() == 0) {
                return;
            }
            // Ad slots are added only when no null is already present and the list is still no
            // longer than abilityCount. Either guard stops a second pass from inserting again.
            // With ten levels, a null goes in at index 3 (size 11), then another at index 8 (size
            // 12), giving L0-L2, ad, L3-L6, ad, L7-L9.
            if (AppUtils.shouldShowAds(context)) {
                // null entries are shown as ad slots
                boolean add_ads = true;
                for (AbilityLevel level : abilityLevels) {
                    if (level == null) {
                        add_ads = false;
                        break;
                    }
                }
                if (abilityLevels.size() <= abilityCount && add_ads) {
                    if (abilityLevels.size() > 3)
                        abilityLevels.add(3, null);
                    if (abilityLevels.size() > 8)
                        abilityLevels.add(8, null);
                }
            }
            // The pager restarts at the first entry each time it is set up.
            abilityIndex = 0;
            showAbilityLevel();
            ability_prev_button.setOnClickListener(view -> {
                // Wraps backwards: from index 0 it moves to size minus one. Size is the list
                // length including any ad slots.
                abilityIndex = (abilityIndex == 0 ? abilityLevels.size() : abilityIndex) - 1;
                showAbilityLevel();
            });
            ability_next_button.setOnClickListener(view -> {
                // Wraps forwards: from the last index it returns to 0.
                abilityIndex = (abilityIndex == abilityLevels.size() - 1 ? 0 : abilityIndex + 1);
                showAbilityLevel();
            });
        } catch (OutOfMemoryError e) {

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Same pager pattern as setupAbilities, but levels get no ad slots here, and there is an
     * optional toggle between normal and gear levels.
     */
    public void setupLevels() {
        try {
            if (levelCount <= 0) {
                levels_content.setVisibility(View.GONE);
                return;
            }
            seek_bar_unit_level.setVisibility(levelCount > 1 ? View.VISIBLE : View.GONE);
            seek_bar_unit_level.setMax(levelCount);
            seek_bar_unit_level.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {

                @Override
                public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                    levelIndex = value - 1;
                }

                @Override
                public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                    showLevel();
                }
            });
            // The gear toggle is attached only when the gear list matches the normal list in
            // length, so the current levelIndex stays valid after the swap.
            if (hasGearLevels()) {
                imgGear.setOnClickListener(view -> {
                    showGear = !showGear;
                    currentLevels = showGear ? currentUnit.levels_gear : currentUnit.levels;
                    showLevel();
                });
            }
            // showGear keeps its value from earlier calls, so the starting list follows the last
            // toggle state.
            currentLevels = showGear ? currentUnit.levels_gear : currentUnit.levels;
            levels_content.setVisibility(View.VISIBLE);
            levelIndex = 0;
            showLevel();
            prev_button.setOnClickListener(view -> {
                // Wraps from the first level to the last, and the next handler below wraps from
                // the last back to the first, both measured on whichever list is current.
                levelIndex = (levelIndex == 0 ? currentLevels.size() : levelIndex) - 1;
                showLevel();
            });
            next_button.setOnClickListener(view -> {
                levelIndex = (levelIndex == currentLevels.size() - 1 ? 0 : levelIndex + 1);
                showLevel();
            });
        } catch (OutOfMemoryError e) {

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Fills two table rows from an int array, where position i is level i+1 and the value is the
     * count available at that level. For example, {1, 2, 2} gives level columns 1, 2, 3 with
     * counts 1, 2, 2. An empty or null array hides the section.
     */
    public void fillTownHallNumbers() {
        try {
            int[] nums_th_lv = unit.nums_of_TH_level;
            if (nums_th_lv == null || nums_th_lv.length <= 0) {
                nums_builds_content.setVisibility(View.GONE);
                return;
            }
            String builder_hall_level = String.format("<font color='%1$s'>Builder Hall Level</font>",
                    purpleColor);
            String num_builds = String.format(" / <font color='%1$s'>Number Available</font>",
                    orangeColor);
            String head1_text;
            // The left header reads Builder Hall for the "units_bh" category and Town Hall for
            // everything else. The right header is always the orange count label.
            if (unit.catId.equals("units_bh")) {
                head1_text = String.format("<font color='%1$s'>Builder Hall Level</font>",
                        purpleColor);
            } else {
                head1_text = String.format("<font color='%1$s'>Town Hall Level</font>",
                        purpleColor);
            }
            txt_num_th_name.setText(Html.fromHtml(head1_text + num_builds));
            String text_num_th, text_num_builds;
            String txtNumTh, txtNumBuilds;

            // One weighted LayoutParams object is shared by every cell so the columns share the
            // row width equally. Cells are inflated with no parent, so the params take effect only
            // through addView.
            TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            params.weight = 1.0f;
            nums_builds_content.setVisibility(View.VISIBLE);

            for (int i = 0; i < nums_th_lv.length; i++) {
                text_num_th = (i + 1) + "";
                text_num_builds = nums_th_lv[i] + "";
                txtNumTh = String.format("<font color='%2$s'>%1$s</font>", text_num_th, purpleColor);
                txtNumBuilds = String.format("<font color='%2$s'>%1$s</font>", text_num_builds, orangeColor);
                TextView txt_num_th = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tbl_cell_coc_nums_builds, null);
                txt_num_th.setText(Html.fromHtml(txtNumTh));
                row_num_th.addView(txt_num_th, params);

                TextView txt_num_builds = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tbl_cell_coc_nums_builds, null);
                txt_num_builds.setText(Html.fromHtml(txtNumBuilds));
                row_num_builds.addView(txt_num_builds, params);
            }
        } catch (OutOfMemoryError e) {

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Builds the same two-row table from training_time entries: each item's num goes in the purple
     * top row and its time in the orange bottom row. The left header comes from title_tt.
     */
    public void fillTrainTimes() {
        try {
            if (unit.training_time == null) {
                nums_builds_content.setVisibility(View.GONE);
                return;
            }
            List<TrainTimeSub> numbers = unit.training_time.numbers;
            // An empty list returns without hiding nums_builds_content, unlike the
            // null-training-time case above.
            if (numbers == null || numbers.size() <= 0) {
                return;
            }
            String head1_text = String.format("<font color='%1$s'>%2$s</font>",
                    purpleColor, unit.training_time.title_tt);
            String head2_text = String.format("<font color='%1$s'>%2$s</font>",
                    orangeColor, "Training Time");

            txt_num_th_name.setText(Html.fromHtml(head1_text + " / " + head2_text));
            String text_num_th;
            String text_num_builds;
            String txt_th;
            String txt_builds;

            TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            params.weight = 1.0f;
            nums_builds_content.setVisibility(View.VISIBLE);

            for (int i = 0; i < numbers.size(); i++) {
                TrainTimeSub item = numbers.get(i);
                text_num_th = item.num;
                text_num_builds = item.time;
                txt_th = String.format("<font color='%2$s'>%1$s</font>",
                        text_num_th, purpleColor);
                txt_builds = String.format("<font color='%2$s'>%1$s</font>",
                        text_num_builds, orangeColor);

                TextView txt_num_th = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tbl_cell_coc_nums_builds, null);
                txt_num_th.setText(Html.fromHtml(txt_th));
                row_num_th.addView(txt_num_th, params);

                TextView txt_num_builds = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tbl_cell_coc_nums_builds, null);
                txt_num_builds.setText(Html.fromHtml(txt_builds));
                row_num_builds.addView(txt_num_builds, params);
            }

        } catch (OutOfMemoryError e) {

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * A null entry is an ad slot: the label reads "Ads" and the grid is hidden. An index outside
     * the list throws, and the exception is caught and logged, leaving the previous display in
     * place.
     */
    public void showAbilityLevel() {
        try {
            AbilityLevel currentAbilityLevel = abilityLevels.get(abilityIndex);
            if (currentAbilityLevel != null) {
                ability_current_level.setText("Ability Level " + currentAbilityLevel.level);
                ability_level_grid.setAdapter(new AttributeAdapter(this.context, currentAbilityLevel.getAttrList(), this.currentUnit));
                ability_level_grid.setVisibility(View.VISIBLE);
            } else {
                ability_current_level.setText("Ads");
                ability_level_grid.setVisibility(View.GONE);
            }
        } catch (OutOfMemoryError e) {

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Hides the level image first and shows it again only when Glide finishes loading, so a stale
     * image is not shown beside the new level's data.
     */
    public void showLevel() {
        try {
            Model_Unit_Level currentLevel = currentLevels.get(levelIndex);
            imgLevel.setVisibility(View.GONE);
            if (currentLevel != null) {
                // The gear icon appears only for levels at or above start_gear_level, and only
                // when usable gear data exists.
                if (hasGearLevels() && currentUnit.start_gear_level <= currentLevel.level) {
                    imgGear.setVisibility(View.VISIBLE);
                } else {
                    imgGear.setVisibility(View.GONE);
                }
                String title = "Level " + currentLevel.level;
                // The Builder Hall Army Camp labels its level as a camp count, so the title
                // wording changes for that one unit.
                if (this.currentUnit.name.equals("Army Camp") && this.currentUnit.catId.equals("units_bh")) {
                    title = "Number of Army Camps " + currentLevel.level;
                }
                this.current_level.setText(title);
                String bigImg = this.currentUnit.img;
                String imgPath = currentLevel.getPic(this.currentUnit, false);
                Log.e("holderlog", "---lv pic: " + imgPath);
                // The load is asynchronous. The callback sets the drawable and makes the image
                // visible only when loading succeeds, so a failed load leaves the image hidden.
                Glide.with(context).load(imgPath).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        try {
                            imgLevel.setImageDrawable(resource);
                            imgLevel.setVisibility(View.VISIBLE);
                        } catch (OutOfMemoryError e) {

                        } catch (Exception e) {
                            AppUtils.logException(e);
                        }

                    }
                });

                // Level attributes are built from the level together with its unit, then shown
                // through the same AttributeAdapter used for the unit-wide attribute grid.
                level_grid.setAdapter(new AttributeAdapter(this.context, currentLevel.getAttrList(this.currentUnit), this.currentUnit));
                level_grid.setVisibility(View.VISIBLE);
            } else {
                current_level.setText("Ads");
                imgLevel.setVisibility(View.GONE);
                level_grid.setVisibility(View.GONE);
            }
        } catch (OutOfMemoryError e) {

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
