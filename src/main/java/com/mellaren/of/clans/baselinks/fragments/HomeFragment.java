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
    public void b0() {
        F = true;
    }

    @Override
    public void k0() {
        F = true;
    }

    @Override
    public void o0() {
        F = true;
    }

    @Override
    public void q0() {
        F = true;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.a_fragment_home, container, false);

        // Set before initViews, which hands it to the page adapter.
        context = n();



        initViews(view);

        // The result of getUnitModels is not kept.
        configureWindow();

        setupExtras();

        return view;
    }


    public void initViews(View view) {
        try {

            tabLayout = view.findViewById(R.id.tabs);
            // Tabs are added before the adapter is built, because the page count comes from
            // getTabCount.
            new MapTabs("", "",  tabLayout).addHomeTabs();
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);


            viewPager = view.findViewById(R.id.pager);


            // Keep the selected tab in sync with the shown page
            viewPager.a(new ViewPager.j_2() {
                @Override
                public void a(int position, float positionOffset, int positionOffsetPixels) {}
                @Override
                public void b(int position) {

                    try
                    {
                        // getTabAt returns null for a position with no tab; that exception is
                        // ignored.
                        tabLayout.getTabAt(position).a();
                    }
                    catch (Exception e){}
                }

                @Override
                public void a(int i) {

                }
            });



            // One page per tab, so the adapter always matches the tab count at this point.
            viewPager.setAdapter(new PageCountAdapter(context,
                    c().o(),
                    tabLayout.getTabCount()));




            // Show the page of the selected tab
            tabLayout.a(new TabLayout.d_2() {
                @Override
                public void c(TabLayout.Tab tab) {
                    try {
                        // Any exception here is ignored, leaving the pager on its current page.
                        int tabIndex = tab.e;
                        viewPager.setCurrentItem(tabIndex);

                    } catch (Exception e) {
                    }
                }

                @Override
                public void a(TabLayout.Tab tab) { }

                @Override
                public void b(TabLayout.Tab tab) { }
            });

            // Throws if no tab was added; the catch below only logs it, and all earlier setup has
            // already run.
            tabLayout.getTabAt(0).a();

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }


    public void setupExtras() {  }

    public void configureWindow() {


      AppUtils.getUnitModels(context);


    }

}
