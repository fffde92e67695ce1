/*
 * Builds pager pages as ListFragment instances, one per tab index. count fixes how many pages
 * exist. getItem turns an index into a category id, using either the map categories from AppUtils
 * or a fixed list or numbering chosen by name. The index must stay below the length of whichever
 * array or category list the chosen case uses, or getItem throws.
 */
package app.ui.adapters;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mellaren.of.clans.baselinks._activities.ListFragment;

import app.ui.base.AppUtils;

public class LevelPagerAdapter  extends FragmentPagerAdapter {
    public int count;
    public String name, type;


    public LevelPagerAdapter(Context context, FragmentManager fm, int size,String terms,String title) {
        super(fm);

        // count must not exceed the ids used by getItem for the chosen name; for example, at most
        // 3 pages for "units_temporary".
        this.count = size;
        this.name=terms;
        this.type=title;
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * Page i lists what MapTabs puts on tab i: name is the root id, type the town hall id.
     */
    @Override
    public Fragment getItem(int i) {
        // A non-empty type takes priority over name. The page id then comes from the i-th map
        // category, and the list type is "Type_Root_Maps".
        if (!TextUtils.isEmpty(type))
            return ListFragment.newInstance(type, AppUtils.getMapCategories().get(i).id, false, "Type_Root_Maps");
        String[] ids;
        switch (name) {
            case "units_th":
                ids = new String[]{"troops", "defense", "heroes", "army", "resources", "spells", "siege_machines", "traps"};
                return ListFragment.newInstance(ids[i], name, false, "Type_Root_Units");
            case "units_bh":
                ids = new String[]{"troops", "defense", "heroes", "army", "resources", "traps"};
                return ListFragment.newInstance(ids[i], name, false, "Type_Root_Units");
            case "units_temporary":
                ids = new String[]{"troops", "traps", "spells"};
                return ListFragment.newInstance(ids[i], name, false, "Type_Root_Units");
            case "units_magic_item":
                ids = new String[]{"Books", "Potions", "Runes", "Rings", "Hammers"};
                return ListFragment.newInstance(ids[i], name, false, "Type_Root_Units");
            case "Type_Root_Maps_bb":
                // Counts down from 9: page 0 is "builder-hall-9" and page 2 is "builder-hall-7".
                return ListFragment.newInstance("builder-hall-" + (9 - i), name, false, "Type_Root_Maps");
            case "funny-base":
                // Page 0 uses the name itself. Later pages count down, so page 1 is "town-hall-13"
                // and page 2 is "town-hall-12".
                return ListFragment.newInstance(i == 0 ? name : "town-hall-" + (14 - i), name, false, "Type_Root_Maps");
            case "Type_Root_Wp":
                ids = new String[]{"clash-of-clans-wallpapers", "clash-royale-wallpapers"};
                return ListFragment.newInstance(ids[i], name, false, "Type_Root_Wp");
            case "Cat_Guide_Video_TH":
                // Page 0 is "town-hall-13" and page 1 is "town-hall-12"; the builder guides below
                // count down from 9 the same way.
                return ListFragment.newInstance("town-hall-" + (13 - i), name, false, "Type_Root_Guide");
            case "Cat_Guide_Video_BB":
                return ListFragment.newInstance("builder-hall-" + (9 - i), name, false, "Type_Root_Guide");
            default:
                // Any other name opens a single list keyed by the name, with an empty second
                // argument, whatever the index.
                return ListFragment.newInstance(name, "", false, "Type_Root_Guide");
        }
    }
}
