/*
 * Fills the view fields of a ClashHolder from an inflated view in one pass.
 * ButterKnife.bind(holder, view) finds this class by the name ClashHolder_ViewBinding and calls
 * this two-argument constructor, so the name and signature must stay as they are. Each field is
 * set by findViewById followed by Utils.castView, whose id and "field '...'" string arguments are
 * used only in its error message. No assignment depends on another, so their order has no effect.
 */
package com.mellaren.of.clans.baselinks._activities.holders;

import android.view.View;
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

import com.google.android.material.tabs.TabLayout;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.clashlinks.cocbase.pro.R;

/**
 * Binds ClashHolder's view fields. The unit and map views live in different layouts, so each one is
 * looked up as optional: a view missing from the inflated content leaves its field null.
 */
public class ClashHolder_ViewBinding implements Unbinder {
	/**
	 * Utils.castView passes a missing view through as null. It throws IllegalStateException,
	 * naming the field, when a view exists but is not of the given class, so a layout that reuses
	 * one of these ids for another widget type fails here rather than later.
	 */
	public ClashHolder_ViewBinding(ClashHolder holder, View view) {
		holder.layout_bottom_tab = Utils.castView(view.findViewById(R.id.layout_bottom_tab), R.id.layout_bottom_tab, "field 'layout_bottom_tab'", LinearLayout.class);
		// row_num_th and row_num_builds must be TableRow views and table_nums_builds a TableLayout
		// in every layout that has them, or the cast throws.
		holder.row_num_th = Utils.castView(view.findViewById(R.id.row_num_th), R.id.row_num_th, "field 'row_num_th'", TableRow.class);
		holder.row_num_builds = Utils.castView(view.findViewById(R.id.row_num_builds), R.id.row_num_builds, "field 'row_num_builds'", TableRow.class);
		holder.nums_builds_content = Utils.castView(view.findViewById(R.id.nums_builds_content), R.id.nums_builds_content, "field 'nums_builds_content'", LinearLayout.class);
		holder.table_nums_builds = Utils.castView(view.findViewById(R.id.table_nums_builds), R.id.table_nums_builds, "field 'table_nums_builds'", TableLayout.class);
		holder.btn_th_levels = Utils.castView(view.findViewById(R.id.btn_th_levels), R.id.btn_th_levels, "field 'btn_th_levels'", Button.class);
		holder.txt_num_th_name = Utils.castView(view.findViewById(R.id.txt_num_th_name), R.id.txt_num_th_name, "field 'txt_num_th_name'", TextView.class);
		holder.btnCopyBasePopup = Utils.castView(view.findViewById(R.id.btnCopyBasePopup), R.id.btnCopyBasePopup, "field 'btnCopyBasePopup'", Button.class);
		// btnCopyBaseLink is bound as a LinearLayout while the other btn fields here are Buttons,
		// so only plain View methods apply to it.
		holder.btnCopyBaseLink = Utils.castView(view.findViewById(R.id.btnCopyBaseLink), R.id.btnCopyBaseLink, "field 'btnCopyBaseLink'", LinearLayout.class);
		holder.btnAttackMapper = Utils.castView(view.findViewById(R.id.btnAttackMapper), R.id.btnAttackMapper, "field 'btnAttackMapper'", Button.class);
		holder.btnSaveMap = Utils.castView(view.findViewById(R.id.btnSaveMap), R.id.btnSaveMap, "field 'btnSaveMap'", Button.class);
		holder.llMaps = Utils.castView(view.findViewById(R.id.llMaps), R.id.llMaps, "field 'llMaps'", LinearLayout.class);
		holder.txt_like_count = Utils.castView(view.findViewById(R.id.txt_like_count), R.id.txt_like_count, "field 'txt_like_count'", TextView.class);
		holder.txt_down_count = Utils.castView(view.findViewById(R.id.txt_down_count), R.id.txt_down_count, "field 'txt_down_count'", TextView.class);
		holder.txt_view_count = Utils.castView(view.findViewById(R.id.txt_view_count), R.id.txt_view_count, "field 'txt_view_count'", TextView.class);
		holder.layout_copy_link_help = Utils.castView(view.findViewById(R.id.layout_copy_link_help), R.id.layout_copy_link_help, "field 'layout_copy_link_help'", LinearLayout.class);
		holder.layout_report = Utils.castView(view.findViewById(R.id.layout_report), R.id.layout_report, "field 'layout_report'", LinearLayout.class);
		holder.layout_like = Utils.castView(view.findViewById(R.id.layout_like), R.id.layout_like, "field 'layout_like'", LinearLayout.class);
		holder.layout_favorite = Utils.castView(view.findViewById(R.id.layout_favorite), R.id.layout_favorite, "field 'layout_favorite'", LinearLayout.class);
		holder.image_favorite = Utils.castView(view.findViewById(R.id.image_favorite), R.id.image_favorite, "field 'image_favorite'", ImageView.class);
		holder.layout_share = Utils.castView(view.findViewById(R.id.layout_share), R.id.layout_share, "field 'layout_share'", LinearLayout.class);
		// levels_content, unitContent and cocContent are all LinearLayouts; the field names match
		// their ids exactly.
		holder.levels_content = Utils.castView(view.findViewById(R.id.levels_content), R.id.levels_content, "field 'levels_content'", LinearLayout.class);
		holder.unitContent = Utils.castView(view.findViewById(R.id.unitContent), R.id.unitContent, "field 'unitContent'", LinearLayout.class);
		holder.cocContent = Utils.castView(view.findViewById(R.id.cocContent), R.id.cocContent, "field 'cocContent'", LinearLayout.class);
		holder.current_level = Utils.castView(view.findViewById(R.id.current_level), R.id.current_level, "field 'current_level'", TextView.class);
		// progressImg is bound to the id progressLevel and is a ProgressBar, so a renamed id must
		// be changed in both R.id references on this line.
		holder.progressImg = Utils.castView(view.findViewById(R.id.progressLevel), R.id.progressLevel, "field 'progressImg'", ProgressBar.class);
		// mapView is bound as a plain ImageView.
		holder.mapView = Utils.castView(view.findViewById(R.id.mapView), R.id.mapView, "field 'mapView'", ImageView.class);
		holder.llMapsBtns = Utils.castView(view.findViewById(R.id.llMapsBtns), R.id.llMapsBtns, "field 'llMapsBtns'", LinearLayout.class);
		holder.llMapsBtn = Utils.castView(view.findViewById(R.id.llMapsBtn), R.id.llMapsBtn, "field 'llMapsBtn'", RelativeLayout.class);
		holder.llMapsCount = Utils.castView(view.findViewById(R.id.llMapsCount), R.id.llMapsCount, "field 'llMapsCount'", LinearLayout.class);
		// next_button and prev_button come from the ids nextImg and prevImg and are ImageButtons,
		// not ImageViews.
		holder.next_button = Utils.castView(view.findViewById(R.id.nextImg), R.id.nextImg, "field 'next_button'", ImageButton.class);
		holder.prev_button = Utils.castView(view.findViewById(R.id.prevImg), R.id.prevImg, "field 'prev_button'", ImageButton.class);
		// level_grid and attribute_grid are only stored here; this constructor sets no layout
		// manager or adapter on them.
		holder.level_grid = Utils.castView(view.findViewById(R.id.level_grid), R.id.level_grid, "field 'level_grid'", RecyclerView.class);
		holder.attribute_grid = Utils.castView(view.findViewById(R.id.attribute_grid), R.id.attribute_grid, "field 'attribute_grid'", RecyclerView.class);
		holder.ability_content = Utils.castView(view.findViewById(R.id.ability_content), R.id.ability_content, "field 'ability_content'", LinearLayout.class);
		holder.ability_current_level = Utils.castView(view.findViewById(R.id.ability_current_level), R.id.ability_current_level, "field 'ability_current_level'", TextView.class);
		holder.ability_current_name = Utils.castView(view.findViewById(R.id.ability_current_name), R.id.ability_current_name, "field 'ability_current_name'", TextView.class);
		// ability_next_button and ability_prev_button come from ability_nextImg and
		// ability_prevImg, giving the ability group its own ids apart from the level group's.
		holder.ability_next_button = Utils.castView(view.findViewById(R.id.ability_nextImg), R.id.ability_nextImg, "field 'ability_next_button'", ImageButton.class);
		// imgLevel and imgGear sit between the two ability buttons; their place in the list has no
		// effect.
		holder.imgLevel = Utils.castView(view.findViewById(R.id.imgLevel), R.id.imgLevel, "field 'imgLevel'", ImageView.class);
		holder.imgGear = Utils.castView(view.findViewById(R.id.imgGear), R.id.imgGear, "field 'imgGear'", ImageView.class);
		holder.ability_prev_button = Utils.castView(view.findViewById(R.id.ability_prevImg), R.id.ability_prevImg, "field 'ability_prev_button'", ImageButton.class);
		holder.ability_level_grid = Utils.castView(view.findViewById(R.id.ability_level_grid), R.id.ability_level_grid, "field 'ability_level_grid'", RecyclerView.class);
		// Both seek bars are the DiscreteSeekBar class from the org.adw library, not the platform
		// SeekBar, so the layout must declare that class for these ids.
		holder.seek_bar_unit_level = Utils.castView(view.findViewById(R.id.seek_bar_unit_level), R.id.seek_bar_unit_level, "field 'seek_bar_unit_level'", DiscreteSeekBar.class);
		// The id and the field are both spelled seek_bar_unit_level_abilty, and that spelling must
		// match the layout and ClashHolder.
		holder.seek_bar_unit_level_abilty = Utils.castView(view.findViewById(R.id.seek_bar_unit_level_abilty), R.id.seek_bar_unit_level_abilty, "field 'seek_bar_unit_level_abilty'", DiscreteSeekBar.class);
		// The WebView is only stored; nothing is loaded into it here.
		holder.web_View_Guide = Utils.castView(view.findViewById(R.id.web_View_Guide), R.id.web_View_Guide, "field 'web_View_Guide'", WebView.class);
		holder.description = Utils.castView(view.findViewById(R.id.description), R.id.description, "field 'description'", TextView.class);
		// tabs_unit is a Material TabLayout; its tabs and listeners are not set here.
		holder.tabs_unit = Utils.castView(view.findViewById(R.id.tabs_unit), R.id.tabs_unit, "field 'tabs_unit'", TabLayout.class);
	}

	/**
	 * Does nothing, so the holder's fields keep their views after it is called.
	 */
	public void unbind() {}
}
