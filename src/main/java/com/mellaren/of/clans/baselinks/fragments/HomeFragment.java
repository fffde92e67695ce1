/*
 * Sets up the home screen as tabs over a swipeable pager, with the tabs from MapTabs and one page
 * per tab from PageCountAdapter. Two listeners keep them in step: swiping selects the matching
 * tab, and selecting a tab moves the pager. onCreateView then calls preloadUnitModels, which
 * passes the context to AppUtils.getUnitModels; setupExtras is an empty hook.
 */
package com.mellaren.of.clans.baselinks.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.clashlinks.cocbase.pro.R;

import app.ui.fragment.PageCountAdapter;
import app.ui.base.AppUtils;
import app.catalog.MapTabs;

/**
 * Fragment with the home tabs and their pages.
 */
public class HomeFragment extends Fragment  {



    public Context context;

    public ViewPager viewPager;
    public TabLayout tabLayout;


    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.a_fragment_home, container, false);

        context = getContext();



        initViews(view);

        preloadUnitModels();

        setupExtras();

        return view;
    }


    public void initViews(View view) {
        try {

            tabLayout = view.findViewById(R.id.tabs);
            // The tabs must be added before the pager adapter is created, because the adapter is
            // sized from tabLayout.getTabCount().
            new MapTabs("", "",  tabLayout).addHomeTabs();
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);


            viewPager = view.findViewById(R.id.pager);


            // Keep the selected tab in sync with the shown page
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
                @Override
                public void onPageSelected(int position) {

                    try
                    {
                        // getTabAt returns null for a position with no tab; the empty catch
                        // absorbs the resulting exception.
                        tabLayout.getTabAt(position).select();
                    }
                    catch (Exception e){}
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });



            // Uses the activity's fragment manager, so the activity manages the page fragments
            // rather than this fragment.
            viewPager.setAdapter(new PageCountAdapter(context,
                    getActivity().getSupportFragmentManager(),
                    tabLayout.getTabCount()));




            // Show the page of the selected tab
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    try {
                        int tabIndex = tab.getPosition();
                        // Moving the pager fires onPageSelected, which selects this same tab
                        // again; that repeat lands in the empty onTabReselected, so the two
                        // listeners do not loop.
                        viewPager.setCurrentItem(tabIndex);

                    } catch (Exception e) {
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) { }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) { }
            });

            // Runs after both listeners are attached. With no tabs, getTabAt(0) returns null and
            // the catch below logs the failure.
            tabLayout.getTabAt(0).select();

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


    public void setupExtras() {  }

    public void preloadUnitModels() {


      // The return value is not used here; the call runs once each time the view is created.
      AppUtils.getUnitModels(context);


    }

}
