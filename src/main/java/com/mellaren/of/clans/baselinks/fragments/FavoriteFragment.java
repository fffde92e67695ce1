/*
 * Shows the saved favorite units in a one-column list, or an empty-state message when there are
 * none. onCreateView sets the context, then initViews finds the views and wires pull-to-refresh
 * and taps, then loadUnits fills the list. initViews must run first because loadUnits uses the
 * views it assigns. A refresh reloads the favorites from storage, replaces the adapter and shows a
 * snackbar; a tap opens the detail of the unit at that position in items.
 */
package com.mellaren.of.clans.baselinks.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.base.AppUtils;

import app.clans.tools.RecyclerTouchListener;

import app.ui.adapters.MapListAdapter;

import app.units.FavoriteUnits;

import com.mellaren.of.clans.baselinks.models.units.Model_Unit;
import com.clashlinks.cocbase.pro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment listing the favorite units.
 */
public class FavoriteFragment extends Fragment  {


    public Context context;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Filled from a string resource in initViews and shown only after a pull-to-refresh.
     */
    public String lastUpdatedMessage = "";

    public MapListAdapter adapter;
    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public TextView emptyMessageView;


    /**
     * Replaced on each loadUnits call; openItem indexes into it, so it must match what the adapter
     * shows.
     */
    public List<Model_Unit> items = new ArrayList<>();

    public FavoriteFragment() {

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

        View view = inflater.inflate(R.layout.a_fragment_favorite, container, false);

        // Set before initViews, because the layout manager, touch listener and adapter are all
        // built from it.
        context = getActivity();


        initViews(view);

        loadUnits(false);

        return view;
    }


    public void initViews(View view)
    {
        try {

            lastUpdatedMessage = getString(R.string.last_stats_updated);

            recyclerView = view.findViewById(R.id.gridList);
            emptyMessageView = view.findViewById(R.id.txt_fav_msg);
            swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);

            layoutManager = new GridLayoutManager(context, 1);
            recyclerView.setLayoutManager(layoutManager);

            // Passes true so a refresh started by the user shows the snackbar, while the first
            // load from onCreateView stays silent.
            swipeRefresh.setOnRefreshListener(() -> loadUnits(true));

            RecyclerTouchListener touchListener = new RecyclerTouchListener(context, recyclerView, new RecyclerTouchListener.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    openItem(position);

                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            recyclerView.addOnItemTouchListener(touchListener);

        }
        catch (OutOfMemoryError e){}
        catch (Exception e){
            AppUtils.logException(e);}
    }

    public void openItem(int position)
    {
        try {

            // Rejects a null or empty list and any out-of-range position; for example, position 3
            // with 3 items returns without opening anything.
            if (items == null || items.size() <= 0 || position < 0 || position >= items.size()) return;

            AppUtils.openUnitDetail(
                    items.get(position),
                    context);

        }
        catch (Exception e){AppUtils.logException(e);}
    }

    public void loadUnits(boolean showMessage)
    {
        try {

            items = FavoriteUnits.loadFavorites(context);

            // A new adapter is built on each load instead of updating the old one, so each load
            // shows the favorites as currently stored.
            adapter = new MapListAdapter(items, null, "",context, false, false);

            recyclerView.setAdapter(adapter);


            if (items != null && items.size() > 0)
            {
                recyclerView.setVisibility(View.VISIBLE);
                emptyMessageView.setVisibility(View.GONE);
            }
            else
            {
                recyclerView.setVisibility(View.GONE);
                emptyMessageView.setVisibility(View.VISIBLE);
            }

            // Stops the refresh spinner whichever of the two views was made visible above.
            swipeRefresh.setRefreshing(false);

            if (showMessage) AppUtils.showWarningSnackbar(getActivity().findViewById(android.R.id.content), lastUpdatedMessage, true);
        }
        catch (Exception e){AppUtils.logException(e);}
    }

}
