/*
 * Builds the fixed lists of menu entries the app shows, each a HomeModel with a display name, a
 * short description, an id key and an image file name. loadModels picks a list by a type string
 * and copies it into a fresh result. For most types it calls one of the get*Models helpers, while
 * the home and town hall lists are built inline. Names come partly from string resources read
 * through the stored Context and partly from literal text. Every call creates new lists and new
 * entries, so a caller may change what it gets without affecting later calls.
 */
package app.catalog;

import android.content.Context;

import com.mellaren.of.clans.baselinks.models.units.HomeModel;
import com.clashlinks.cocbase.pro.R;

import app.ui.base.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ModelCatalog {

	/**
	 * Source of the localized names read through getString. getVideoGuides and getToolModels use
	 * only literal text and never touch it. Every other builder, and the home, maps_th, maps,
	 * units and ranking branches, need it to be non-null.
	 */
	public Context context;

	/**
	 * Stores the given Context as is. It is only read on later calls, so a null here fails only
	 * once a resource name is needed.
	 */
	public ModelCatalog(Context cc){
		this.context = cc;
	}
	
	/**
	 * Matches type against seven exact, case-sensitive keys: home, tools, maps_th, maps, videos,
	 * units and ranking. Any other string falls through every branch and yields an empty list, and
	 * a null type throws NullPointerException at the first equals call. For example,
	 * loadModels("ranking") returns the three entries from getRankingModels in their order: top
	 * clans, top players, then search.
	 */
	public List<HomeModel> loadModels(String type) {

		// The one list every branch copies into, so the result is always this new ArrayList and
		// never a helper's own list.
		List<HomeModel> res = new ArrayList<HomeModel>();

		if(type.equals("home")){
			List<HomeModel> models = new ArrayList<HomeModel>();

			HomeModel cat_units = new HomeModel();
			// The name is localized from a resource, while des stays fixed English text, here and
			// in every other entry.
			cat_units.name = context.getString(R.string.coc_items);
			cat_units.des = "Home Village, Builder Base, Temporary Units & Magic Items";
			cat_units.id = "Type_Root_Units";
			cat_units.pic_name = "ic_home_units_th.png"; 

			HomeModel cat_maps = new HomeModel();
			cat_maps.name = context.getString(R.string.maps_layouts);
			cat_maps.des = "Top Maps & Troll Base for Home Village and Builder Base";
			cat_maps.id = "Type_Root_Maps";
			cat_maps.pic_name = "ic_maps_th_home.png"; 

			HomeModel cat_calculator = new HomeModel();
			cat_calculator.name = context.getString(R.string.xp_gem_calculator);
			cat_calculator.des = "Tool : Calculate Gems, Time, Resource, USD";
			cat_calculator.id = "Type_Root_Tool";
			cat_calculator.pic_name = "ic_home_calc.png"; 

			HomeModel cat_guide = new HomeModel();
			cat_guide.name = context.getString(R.string.guides_tips);
			cat_guide.des = "Guide : video, beginner, composition, gameplay, clan war, base design";
			cat_guide.id = "Type_Root_Guide";
			cat_guide.pic_name = "ic_home_guides.png"; 

			HomeModel cat_stats_player = new HomeModel();
			cat_stats_player.name = context.getString(R.string.top_players_clans);
			cat_stats_player.des = "Stats/Search for Top Players, Clans Ranking";
			cat_stats_player.id = "Type_Root_Stats";
			cat_stats_player.pic_name = "ic_home_stats_clan.png"; 

			List<HomeModel> modelsMap = getMapModels();
			List<HomeModel> mapsHomeUnits = getUnitModels();
			List<HomeModel> modelsRanking = getRankingModels();
			AppUtils.isFeatureOn();

			// The adding order sets the display order: maps, items, the three ranking entries,
			// calculator, then guides, which gives seven entries in all.
			models.add(cat_maps);
			models.add(cat_units);
			models.addAll(modelsRanking);
			models.add(cat_calculator);
			models.add(cat_guide);

			res.addAll(models);

		}else if(type.equals("tools")){
			// Returns the four calculator entries, so this branch works without any Context
			// access.
			List<HomeModel> models = getToolModels();

			res.addAll(models);

		}else if(type.equals("maps_th")){
			// Built inline rather than by a helper, and des is never set on these entries.
			List<HomeModel> models = new ArrayList<HomeModel>();

			HomeModel funny_base = new HomeModel();
			funny_base.name = context.getString(R.string.funny_maps);
			funny_base.id = "funny-base";
			funny_base.pic_name = "ic_maps_funny.png"; 

			HomeModel th3 = new HomeModel();
			// Town hall names are literal text, not resources, unlike the funny maps name above.
			th3.name = "Town Hall 3";
			th3.id = "town-hall-3";
			th3.pic_name = "th3.png"; 

			HomeModel th4 = new HomeModel();
			th4.name = "Town Hall 4";
			th4.id = "town-hall-4";
			th4.pic_name = "th4.png"; 

			HomeModel th5 = new HomeModel();
			th5.name = "Town Hall 5";
			th5.id = "town-hall-5";
			th5.pic_name = "th5.png";

			HomeModel th6 = new HomeModel();
			th6.name = "Town Hall 6";
			th6.id = "town-hall-6";
			th6.pic_name = "th6.png"; 

			HomeModel th7 = new HomeModel();
			th7.name = "Town Hall 7";
			th7.id = "town-hall-7";
			th7.pic_name = "th7.png"; 

			HomeModel th8 = new HomeModel();
			th8.name = "Town Hall 8";
			th8.id = "town-hall-8";
			th8.pic_name = "th8.png"; 

			HomeModel th9 = new HomeModel();
			th9.name = "Town Hall 9";
			th9.id = "town-hall-9";
			th9.pic_name = "th9.png"; 

			HomeModel th10 = new HomeModel();
			th10.name = "Town Hall 10";
			th10.id = "town-hall-10";
			th10.pic_name = "th10.png"; 

			HomeModel th11 = new HomeModel();
			th11.name = "Town Hall 11";
			th11.id = "town-hall-11";
			th11.pic_name = "th11.png";

			HomeModel th12 = new HomeModel();
			th12.name = "Town Hall 12";
			th12.id = "town-hall-12";
			th12.pic_name = "th12.png";

			HomeModel th13 = new HomeModel();
			th13.name = "Town Hall 13";
			th13.id = "town-hall-13";
			th13.pic_name = "th13.png";

			// Added from town hall 13 down to 3, so the highest level comes first and the result
			// holds eleven entries.
			models.add(th13);
			models.add(th12);
			models.add(th11);
			models.add(th10);
			models.add(th9);
			models.add(th8);
			models.add(th7);
			models.add(th6);
			models.add(th5);
			models.add(th4);
			models.add(th3);

			res.addAll(models);

		}else if(type.equals("maps")){
			// Returns the same six entries that getMapModels builds, in its order.
			List<HomeModel> models = getMapModels();

			res.addAll(models);

		}else if(type.equals("videos")){
			// Returns the nine guide entries, none of which needs the Context.
			List<HomeModel> models = getVideoGuides();

			res.addAll(models);

		}else if(type.equals("units")){
			List<HomeModel> modelsHomeUnits = getUnitModels();

			res.addAll(modelsHomeUnits);
			
		}else if(type.equals("ranking")){
			// The units and ranking branches pass their helper's list through with its order
			// unchanged.
			List<HomeModel> modelsTmUnits = getRankingModels();			

			res.addAll(modelsTmUnits);

		}

		// Every branch reaches this return, including the empty case for an unknown type.
		return res;
	}

	/**
	 * Builds nine guide entries from literals only, so it works without a Context. The ids mix a
	 * Cat_Guide_ prefix with plain slugs such as gameplay.
	 */
	public List<HomeModel> getVideoGuides() {

		List<HomeModel> models = new ArrayList<HomeModel>();

		HomeModel cat_video_bb = new HomeModel();
		cat_video_bb.name = "BB Videos Guide";
		cat_video_bb.des = "Videos Guide for Builder Hall";
		cat_video_bb.id = "Cat_Guide_Video_BB";
		cat_video_bb.pic_name = "ic_guide_video_bb.png"; 

		HomeModel cat_video_th = new HomeModel();
		cat_video_th.name = "HV Videos Guide";
		cat_video_th.des = "Videos Guide for Town Hall";
		cat_video_th.id = "Cat_Guide_Video_TH";
		cat_video_th.pic_name = "ic_guide_video_hv.png"; 

		HomeModel cat_amy_compositions = new HomeModel();
		cat_amy_compositions.name = "Amy Compositions";
		cat_amy_compositions.des = "Guide collection for Attack Compositions";
		cat_amy_compositions.id = "amy-compositions";
		cat_amy_compositions.pic_name = "ic_guide_amy_compositions.png"; 

		HomeModel cat_beginner = new HomeModel();
		cat_beginner.name = "Beginner Guide";
		cat_beginner.des = "Guides for Newbie";
		cat_beginner.id = "beginners-guides";
		cat_beginner.pic_name = "ic_guide_beginner.png"; 

		HomeModel cat_clan_war = new HomeModel();
		cat_clan_war.name = "Clan War Guide";
		cat_clan_war.des = "Clan War Guide, tips and tricks";
		cat_clan_war.id = "clan-war";
		cat_clan_war.pic_name = "ic_guide_clan_war.png"; 

		HomeModel cat_base_design = new HomeModel();
		cat_base_design.name = "Base Design Guide";
		cat_base_design.des = "Guides for Base Layouts Design";
		cat_base_design.id = "base-layouts-design";
		cat_base_design.pic_name = "ic_guide_base_design.png"; 

		HomeModel cat_tactics = new HomeModel();
		cat_tactics.name = "Tactics Guide";
		cat_tactics.des = "Guides for Tactics, Strategy";
		cat_tactics.id = "tactics-attack-strategies";
		cat_tactics.pic_name = "ic_guide_tactics.png"; 

		HomeModel cat_gems_free = new HomeModel();
		cat_gems_free.name = "Gems Free Guide";
		cat_gems_free.des = "How to get Gems Free";
		cat_gems_free.id = "get-free-gems";
		cat_gems_free.pic_name = "ic_guide_free_gems.png"; 

		HomeModel cat_gameplay = new HomeModel();
		cat_gameplay.name = "Gameplay Guide";
		cat_gameplay.des = "Guides for Clash of Clans Gameplay";
		cat_gameplay.id = "gameplay";
		cat_gameplay.pic_name = "ic_guide_home_gameplay.png"; 

		// The adding order differs from the building order above: town hall videos come before
		// builder base videos, and tactics ends the list.
		models.add(cat_video_th);
		models.add(cat_video_bb);
		models.add(cat_beginner);
		models.add(cat_gems_free);
		models.add(cat_amy_compositions);
		models.add(cat_gameplay);
		models.add(cat_clan_war);
		models.add(cat_base_design);
		models.add(cat_tactics);

		return models;
	}

	/**
	 * Six entries, all named from string resources. Their ids mix root keys such as
	 * Type_Root_Maps_th, tool keys such as Cat_Tool_Base_Editor and the slug funny-base.
	 */
	public List<HomeModel> getMapModels() {

		List<HomeModel> models = new ArrayList<HomeModel>();

		HomeModel funny_base = new HomeModel();
		funny_base.name = context.getString(R.string.funny_maps);
		funny_base.des = "Top troll Base and funny Maps for Town Hall";
		funny_base.id = "funny-base";
		funny_base.pic_name = "ic_maps_funny.png"; 

		HomeModel cat_bb_maps = new HomeModel();
		cat_bb_maps.name = context.getString(R.string.bh_base);
		cat_bb_maps.des = "Copy Base Directly with LINK for BH 4 - BH 9";
		cat_bb_maps.id = "Type_Root_Maps_bb";
		cat_bb_maps.pic_name = "ic_maps_bb_home.png";

		HomeModel cat_th_maps = new HomeModel();
		cat_th_maps.name = context.getString(R.string.th_base);
		cat_th_maps.des = "Copy Base Directly with LINK TH 3 - TH 13";
		cat_th_maps.id = "Type_Root_Maps_th";
		cat_th_maps.pic_name = "ic_maps_th_home.png"; 
		
		HomeModel mapper_attack = new HomeModel();
		mapper_attack.name = context.getString(R.string.attack_mapper);
		mapper_attack.des = "Tool: Design for ⚔ Attack Mapper with Troops, Spells";
		mapper_attack.id = "Cat_Tool_Attack_Mapper";
		mapper_attack.pic_name = "ic_home_attack_mapper.png";
		
		HomeModel base_editor = new HomeModel();
		base_editor.name = context.getString(R.string.base_editor);
		base_editor.des = "Tool: Copy base from SDCard with Popup";
		base_editor.id = "Cat_Tool_Base_Editor";
		base_editor.pic_name = "ic_home_editor_base.png";		

		HomeModel th_maps_wp = new HomeModel();
		th_maps_wp.name = context.getString(R.string.wp_hd);
		th_maps_wp.des = "Wallpapers HD for Clash of Clans, Clash Royale";
		th_maps_wp.id = "Type_Root_Wp";
		th_maps_wp.pic_name = "ic_home_clash_wallpapers.png";
		
		// The list runs town hall bases, builder base bases, funny maps, wallpapers, base editor,
		// then attack mapper, which is not the building order.
		models.add(cat_th_maps);
		models.add(cat_bb_maps);
		models.add(funny_base);		
		models.add(th_maps_wp);		
		models.add(base_editor);
		models.add(mapper_attack);

		return models;
	}
	
	/**
	 * Three stats entries that loadModels also inserts whole into the home list, so a change here
	 * changes that list too.
	 */
	public List<HomeModel> getRankingModels() {

		List<HomeModel> models = new ArrayList<HomeModel>();

		HomeModel cat_ranking8 = new HomeModel();
		cat_ranking8.name = context.getString(R.string.top_clans);
		cat_ranking8.des = "Stats : Trophies, War Win Streak... for Clans";
		cat_ranking8.id = "Type_Stats_Clans";
		cat_ranking8.pic_name = "ic_home_stats_clan.png"; 
		
		HomeModel cat_ranking9 = new HomeModel();
		cat_ranking9.name = context.getString(R.string.top_players);
		cat_ranking9.des = "Stats : Trophies, War Stars, Exp Level... for Players";
		cat_ranking9.id = "Type_Stats_Players";
		cat_ranking9.pic_name = "ic_home_stats_player.png"; 
		
		HomeModel stats_search = new HomeModel();
		stats_search.name = context.getString(R.string.find_clans_players);
		stats_search.des = "Search any Players, Clans by TAG";
		stats_search.id = "Type_Stats_Search";
		stats_search.pic_name = "ic_home_stats_search.png"; 

		models.add(cat_ranking8);
		models.add(cat_ranking9);
		models.add(stats_search);
		
		return models;
	}

	/**
	 * Calculator entries built from literals, so the result does not depend on the Context.
	 */
	public List<HomeModel> getToolModels() {
		List<HomeModel> models = new ArrayList<HomeModel>();

		HomeModel cat_calc_home = new HomeModel();
		cat_calc_home.name = "Village Calculator";
		cat_calc_home.des = "Tool : Calculate Gems, Resource, Time for Home Village";
		cat_calc_home.id = "Cat_Tool_Gem_Calc_HV";
		cat_calc_home.pic_name = "ic_tool_gem_calc_th.png"; 

		HomeModel cat_calc_bb = new HomeModel();
		cat_calc_bb.name = "Builder Base Calculator";
		cat_calc_bb.des = "Tool : Calculate Gems, Resource, Time for Builder Base";
		cat_calc_bb.id = "Cat_Tool_Gem_Calc_BB";
		cat_calc_bb.pic_name = "ic_tool_gem_calc_bb.png"; 
		
		HomeModel cat_calc_usd = new HomeModel();
		cat_calc_usd.name = "Buying Gems";
		cat_calc_usd.des = "Tool : Calculate Buying Gems";
		cat_calc_usd.id = "Cat_Tool_Gem_Calc_Buy";
		cat_calc_usd.pic_name = "ic_tool_gem_calc_usd.png"; 
		
		HomeModel cat_calc_xp = new HomeModel();
		cat_calc_xp.name = "XP Calculator";
		cat_calc_xp.des = "Tool : Experience Calculator";
		cat_calc_xp.id = "Cat_Tool_Xp_Calc";
		cat_calc_xp.pic_name = "ic_tool_xp_calc.png"; 
		
		// guide 
		
		HomeModel cat_free_gems = new HomeModel();
		cat_free_gems.name = "Guide: Gems Free";
		cat_free_gems.des = "How to Gems Free - tips and tricks";
		cat_free_gems.id = "get-free-gems";
		cat_free_gems.pic_name = "ic_guide_free_gems.png"; 

		models.add(cat_calc_home);
		models.add(cat_calc_bb);
		models.add(cat_calc_usd);
		models.add(cat_calc_xp);
		
		return models;
	}

	/**
	 * Five entries named from resources: home village, builder base, temporary and magic item
	 * stats, then the compare tool. The units branch returns them as they are.
	 */
	public List<HomeModel> getUnitModels() {

		List<HomeModel> models = new ArrayList<HomeModel>();

		HomeModel cat_units_th = new HomeModel();
		cat_units_th.name = context.getString(R.string.hv_items);
		cat_units_th.id = "units_th";
		cat_units_th.des = "Stats for : Troops, Spells, Buildings, Heroes";
		cat_units_th.pic_name = "ic_home_units_th.png"; 

		HomeModel cat_units_bb = new HomeModel();
		cat_units_bb.name = context.getString(R.string.bb_items);
		cat_units_bb.id = "units_bh";
		cat_units_bb.des = "Stats for : Troops, Buildings, Heroes";
		cat_units_bb.pic_name = "ic_home_units_bb.png"; 

		HomeModel cat_units_temporary = new HomeModel();
		cat_units_temporary.name = context.getString(R.string.tmp_items);
		cat_units_temporary.id = "units_temporary";
		cat_units_temporary.des = "Stats for Spells, Traps, Troops Temporary";
		cat_units_temporary.pic_name = "ic_home_units_tmp.png"; 
		
		HomeModel cat_units_magic = new HomeModel();
		cat_units_magic.name = context.getString(R.string.magic_items);
		cat_units_magic.des = "Stats for Magic Items : Books, Potions, Runes, Rings";
		cat_units_magic.id = "units_magic_item";
		cat_units_magic.pic_name = "ic_home_units_magic.png";
		
		HomeModel cat_md_compare = new HomeModel();
		cat_md_compare.name = context.getString(R.string.compare_items);
		cat_md_compare.des = "Compare tool for Troops, Defense, Buildings, Heroes";
		cat_md_compare.id = "Cat_Tool_Compare";
		cat_md_compare.pic_name = "ic_home_compare.png";

		// The compare tool is added last, after the four stats categories.
		models.add(cat_units_th);
		models.add(cat_units_bb);		
		models.add(cat_units_temporary);
		models.add(cat_units_magic);
		models.add(cat_md_compare);
		

		return models;

	}

}
