/*
 * Pager adapter that creates one MainFragment per home tab from a fixed list of five root type
 * keys, with as many pages as the count given at construction.
 */
package app.ui.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mellaren.of.clans.baselinks._activities.main.MainFragment;

public class PageCountAdapter extends FragmentStatePagerAdapter {
    public int pageCount;

    public PageCountAdapter(Context context, FragmentManager fm, int count) {
        super(fm);
        pageCount = count;
    }

    // The home tabs' order (MapTabs.addHomeTabs): map, unit, rank, calc, guide.
    @Override
    public Fragment getItem(int position) {
        String[] types = {"Type_Root_Maps", "Type_Root_Units", "Type_Root_Stats", "Type_Root_Tool", "Type_Root_Guide"};
        // A position of 5 or more throws ArrayIndexOutOfBoundsException, so the count passed in
        // must not exceed five.
        return MainFragment.newInstance(types[position]);
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
