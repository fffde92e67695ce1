/*
 * Builds the about screen from a layout and wires four rows to actions: a more-apps dialog, the
 * rating dialog, sharing the app and opening the privacy policy page. Each click handler reads
 * mContext at click time, and onCreateView assigns it before wiring the rows, so the handlers use
 * the context of the attached fragment.
 */
package com.mellaren.of.clans.baselinks.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.ui.base.AppUtils;

import com.clashlinks.cocbase.pro.R;

import hotchemi.android.rate.AppRate;

/**
 * Fragment with links to more apps, rating, sharing and the privacy policy.
 */
public class AboutFragment extends Fragment  {





    /**
     * This runs during construction, before the fragment is attached to a context; onCreateView
     * assigns the field again, and the click handlers read that later value.
     */
    public Context mContext = getContext();


    public AboutFragment() {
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
        mContext = getContext();

        View view = inflater.inflate(R.layout.a_fragment_about, container, false);


        LinearLayout layout_more_app = view.findViewById(R.id.layout_more_app);
        layout_more_app.setOnClickListener(view14 ->
                AppUtils.showMoreAppsDialog(mContext));


        LinearLayout layout_rate_app = view.findViewById(R.id.layout_rate_app);
        layout_rate_app.setOnClickListener(view15 -> {
            // The dialog is built from the context but shown on the hosting activity, which
            // getActivity returns only while the fragment is attached.
            AppRate.with(mContext)
                    .showRateDialog(getActivity());
        });

        LinearLayout layout_share_app = view.findViewById(R.id.layout_share_app);
        layout_share_app.setOnClickListener(view13 ->
                AppUtils.shareApp(mContext));


        LinearLayout layout_privacy = view.findViewById(R.id.layout_privacy);
        layout_privacy.setOnClickListener(view16 ->
                AppUtils.openUrl(mContext, "https://www.site.example/privacy-policy"));

        return view;
    }
}
