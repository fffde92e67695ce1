/*
 * Shows a grid of Model_Unit items for one rootId, typeId and catId, loads them off the main
 * thread, and opens a detail screen when one is tapped. onCreate reads the arguments that
 * newInstance stored. onCreateView inflates either an empty-favourites layout or the list layout,
 * and the list layout's initViews checks the network and calls reload. reload swaps in a fresh
 * units list and starts a LoadTask, which fills that list through loadUnits in the background. If
 * that list is still the current one, the task calls showContent to build the plain grid or the
 * one wrapped with native ads. Taps go through onUnitClick, which may show an interstitial before
 * openDetail.
 */
package com.mellaren.of.clans.baselinks._activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.ui.base.AppUtils;

import app.ui.adapters.MapListAdapter;
import com.mellaren.of.clans.baselinks.ads.interstitial.AdSettings;
import com.mellaren.of.clans.baselinks.ads.interstitial.FragmentBackHandler;
import com.mellaren.of.clans.baselinks.ads.natives.AdLayoutConfig;
import com.mellaren.of.clans.baselinks.ads.natives.AdObserver;
import com.mellaren.of.clans.baselinks.ads.natives.NativeAdLoader;
import app.clans.tools.RecyclerTouchListener;
import app.units.FavoriteUnits;
import app.units.UnitLookup;
import com.mellaren.of.clans.baselinks.models.units.Model_Unit;
import app.cynotro.units.CynotroApi;
import app.clash.ui.RefreshTask;
import com.clashlinks.cocbase.pro.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class ListFragment extends Fragment {

    /**
     * Assigned from getContext() in onCreate; every list, ad and settings call below reads it, so
     * nothing here works before onCreate has run.
     */
    public Context context;

    /**
     * Passed to CynotroApi.fetchDesigns and getCacheKey; setSortId changes it and reloads at once.
     */
    public String sortId = "new";
    public View rootView;
    public GridLayoutManager layoutManager;
    /**
     * Read from the arguments in onCreate, but initViews sets it back to false before any grid is
     * built, so computeColumns receives false.
     */
    public boolean twoPane;

    public String rootId;
    public String catId;
    public String typeId;

    public RecyclerView gridList;
    public ProgressBar progressBar;
    public LinearLayout noInternetView;

    public MapListAdapter adapter;

    public NativeAdLoader nativeAdLoader;
    public boolean adsEnabled = AppUtils.ADS_ACTIVE;

    /**
     * True while a reload is pending. updateLoading only acts while it is true, and onPostExecute
     * clears it after showContent so a result is shown once per reload.
     */
    public Boolean loading = true;
    /**
     * Passed to the adapter; when true no tap listener is attached in either setup method, so taps
     * on the grid do nothing.
     */
    public boolean touchDisabled = false;
    public boolean networkConnected = true;
    /**
     * Set by onRefresh for a swipe refresh: during the load the grid stays visible instead of
     * being swapped for the progress bar, and when the load finishes a snackbar is shown and the
     * flag is cleared.
     */
    public boolean pullRefreshing = false;
    /**
     * The list on screen. reload replaces the instance instead of clearing it, and LoadTask
     * compares against it to spot results from an older load.
     */
    public List<Model_Unit> units = new ArrayList();
    /**
     * Favourites loaded in onCreate and handed to each new adapter alongside units.
     */
    public List<Model_Unit> allUnits = new ArrayList();
    /**
     * Set in onUnitClick and read by openDetail, which may run later from the interstitial's
     * onAction.
     */
    public Model_Unit selectedUnit;
    public String lastUpdatedText = "";
    public Timer timer;
    // The grid's one tap listener; a reload swaps it for the new list's.
    public RecyclerTouchListener itemTouchListener;
    public ViewPager viewPager;

    public LinearLayout errorContent;
    public SwipeRefreshLayout swipeRefreshLayout;
    public Button reloadButton;
    /**
     * Stays null when ads are off; showInterstitialThenOpen then opens the detail directly.
     */
    public FragmentBackHandler interstitialAd;


    /**
     * Builds the grid without ads: the column count comes from computeColumns with 200 for
     * "Type_Root_Wp" and 150 for any other root, plus twoPane.
     */
    public void setupUnitList() {
        layoutManager = new GridLayoutManager(context, AppUtils.computeColumns(context, rootId.equals("Type_Root_Wp") ? 200 : 150, twoPane));

        adapter = new MapListAdapter(units, allUnits, this.rootId, this.context, false, touchDisabled);
        gridList.setLayoutManager(layoutManager);
        gridList.setAdapter(adapter);

        RecyclerTouchListener touchListener = new RecyclerTouchListener(this.context, gridList, new RecyclerTouchListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions go to onUnitClick unchanged, as no ad rows are inserted into this
                // adapter.
                onUnitClick(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }

        });

        // Removing the earlier listener before adding the new one keeps one listener on the grid;
        // without it every reload would add another and one tap would call onUnitClick once per
        // load.
        if (!touchDisabled) {
            gridList.removeOnItemTouchListener(itemTouchListener);
            gridList.addOnItemTouchListener(itemTouchListener = touchListener);
        }
    }

    /**
     * Builds a one-column list; when ads are allowed, nativeAdLoader wraps the units adapter and
     * places native ads using startOffset 20, period 2 and adLimit 2.
     */
    public void setupUnitListWithAds() {
        layoutManager = new GridLayoutManager(context, 1);
        gridList.setLayoutManager(layoutManager);

        adapter = new MapListAdapter(units, allUnits, this.rootId, this.context, false, touchDisabled);
        int startOffset = 20;
        int period = 2;

        if (adsEnabled && AppUtils.shouldShowAds(this.context)) {
            nativeAdLoader = new NativeAdLoader(this.context, this.context.getString(R.string.ad_id_na_list), AdSettings.DEFAULT, null);
            // The AdObserver is registered on wrappedAdapter in the next line, so the adapter must
            // be assigned here first.
            nativeAdLoader.wrappedAdapter = adapter;
            nativeAdLoader.wrappedAdapter.registerAdapterDataObserver(new AdObserver(nativeAdLoader, nativeAdLoader.positionConfig, nativeAdLoader.adSource));
            nativeAdLoader.notifyDataSetChanged();
            nativeAdLoader.layoutConfig = new AdLayoutConfig(R.layout.ad_unified_list);
            nativeAdLoader.positionConfig.startOffset = startOffset;
            nativeAdLoader.positionConfig.period = period;
            nativeAdLoader.positionConfig.adLimit = 2;
            gridList.setAdapter(nativeAdLoader);

            // RefreshTask first runs after 60000 ms and then every 60000 ms (one minute). A
            // scheduling failure is swallowed so the list still shows. The timer of an earlier
            // load is cancelled first, and the last one when the fragment is destroyed.
            try {
                if (timer != null) timer.cancel();
                timer = new Timer();
                timer.schedule(new RefreshTask(this), 60000L, 60000L);
            } catch (Exception e) {
            }
        } else {
            // With ads off this is the plain adapter in one column, and no refresh timer is
            // scheduled.
            gridList.setAdapter(adapter);
        }

        RecyclerTouchListener touchListener = new RecyclerTouchListener(this.context, gridList, new RecyclerTouchListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The getAdapter check is needed because nativeAdLoader is never reset: after a
                // later load that used the plain adapter it still holds the old loader, and
                // mapping positions through it would be wrong.
                if (nativeAdLoader != null && gridList.getAdapter() == nativeAdLoader) {
                    NativeAdLoader loader = nativeAdLoader;
                    int newPosition;

                    // ad rows map to -1, other rows back to their index in units
                    if (loader.positionConfig.isAdPosition(position, loader.adSource.getLoadedAdCount())) {
                        newPosition = -1;
                    } else {
                        // The mapping uses the current loaded-ad count, so a tap resolves against
                        // whatever ads have arrived at that moment.
                        newPosition = loader.positionConfig.getOriginalPosition(position, loader.adSource.getLoadedAdCount(), loader.wrappedAdapter.getItemCount());
                    }

                    if (newPosition >= 0) {
                        onUnitClick(newPosition);
                    }
                } else {
                    onUnitClick(position);
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {
            }

        });

        if (!touchDisabled) {
            gridList.removeOnItemTouchListener(itemTouchListener);
            gridList.addOnItemTouchListener(itemTouchListener = touchListener);
        }
    }

    /**
     * onCreate reads these keys back, with "" as the default for each string; twoPane is stored
     * under "mTwoPane".
     */
    public static ListFragment newInstance(String typeId, String catId, boolean twoPane,
                                           String rootId) {
        ListFragment fragment = new ListFragment();
        Bundle args = new Bundle();

        args.putString("rootId", rootId);
        args.putString("typeId", typeId);
        args.putString("catId", catId);
        args.putBoolean("mTwoPane", twoPane);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The interstitial created in initInterstitial calls openDetail from its onAction, so the
     * detail opens after the ad in that case.
     */
    public void showInterstitialThenOpen() {

        if (interstitialAd != null) {
            interstitialAd.show(false);
        } else {
            openDetail();
        }

    }

    public String getCacheKey() {
        return AppUtils.buildTopTitle(typeId, catId, sortId);
    }

    public void openDetail() {
        AppUtils.openUnitDetail(selectedUnit, context);
    }

    /**
     * noInternetView is always hidden. With items, the swipe layout is shown and the grid is
     * rebuilt; with none, errorContent and its reload button are shown. An OutOfMemoryError is
     * dropped, and other exceptions are logged.
     */
    public void showContent() {
        try {
            boolean hasItem = units != null && units.size() > 0;

            noInternetView.setVisibility(View.GONE);

            if (hasItem) {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                errorContent.setVisibility(View.GONE);

                if (shouldShowAds()) {
                    setupUnitListWithAds();
                } else {
                    setupUnitList();
                }

            } else {
                swipeRefreshLayout.setVisibility(View.GONE);
                errorContent.setVisibility(View.VISIBLE);
            }
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Always true, so showContent always takes setupUnitListWithAds; the real choice between ads
     * and the plain adapter is made inside it.
     */
    public boolean shouldShowAds() {
        return true;
    }

    /**
     * Runs on a background thread from LoadTask. Maps and "Type_Root_Wp" always fetch through
     * CynotroApi using sortId. Units and guides filter a local list first and fetch only when that
     * list is null or empty.
     */
    public void loadUnits(List<Model_Unit> target) {
        try {
            Log.e("lam", "rootId: " + rootId + "----typeId: " + typeId + "-----catId: " + catId + "-----sortId: " + sortId);
            List<Model_Unit> list = null;

            if (rootId.equals("Type_Root_Maps") || rootId.equals("Type_Root_Wp")) {
                list = CynotroApi.fetchDesigns(rootId, catId, typeId, sortId);
            }

            if (rootId.equals("Type_Root_Units")) {
                // This local list hides the units field, so the field is not touched until the
                // result is copied into target.
                List<Model_Unit> units = AppUtils.getUnitModels(context);
                boolean hasData = units != null && units.size() > 0;

                if (hasData) {
                    list = UnitLookup.filterUnits(context, typeId, catId, units);
                } else {
                    list = CynotroApi.fetchUnits(rootId, catId, typeId);
                }

            }

            if (rootId.equals("Type_Root_Guide")) {
                List<Model_Unit> units = AppUtils.getGuideUnits(context);
                boolean hasData = units != null && units.size() > 0;

                if (hasData) {
                    list = UnitLookup.filterUnits(context, typeId, catId, units);
                } else {
                    list = CynotroApi.fetchGuides(typeId);
                }

            }

            // A null result, as with an unmatched rootId, leaves units as it was instead of
            // clearing it. The result goes to the list of the load that asked for it.
            if (list != null) {
                target.clear();
                target.addAll(list);
            }

        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * An inner class, so each task reads and writes this fragment's fields from both threads.
     */
    public class LoadTask extends AsyncTask<String, String, String> {
        // The list that was current when this load started; a later reload leaves it behind.
        public final List<Model_Unit> target = units;

        @Override
        public void onPreExecute() {
            // Runs on the main thread before the load and shows the progress bar, or hides it
            // during a pull refresh, while loading is true.
            updateLoading(false);
        }

        @Override
        public String doInBackground(String... aurl) {
            // Runs on a worker thread and writes only into target, not into the units field
            // itself.
            loadUnits(target);

            return null;
        }

        @Override
        public void onPostExecute(String unused) {
            super.onPostExecute(unused);

            updateLoading(true);

            // target == units drops results from a load that a later reload has replaced; loading
            // guards against showing twice.
            if (loading && target == units) {
                showContent();
                loading = false;
            }

        }
    }

    public void startLoadTask() {
        try {

            // On SDKs from HONEYCOMB on, the thread pool executor lets a newer load start while an
            // older one is still running instead of queueing behind it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                new LoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                new LoadTask().execute();
            }

        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Called by the swipe gesture; setting pullRefreshing first changes how updateLoading shows
     * progress for this load.
     */
    public void onRefresh() {
        try {
            pullRefreshing = true;
            reload();
        } catch (StackOverflowError e) {
        }
    }

    /**
     * Reloads only if the network is back; otherwise the no-network view stays as it is. On
     * success, showContent later hides that view.
     */
    public void retryOnNetwork() {
        networkConnected = AppUtils.isNetworkConnected(context);

        if (networkConnected) {
            reload();
        }

    }

    /**
     * A new list is created so any task still running keeps writing into the old one, which
     * onPostExecute then ignores.
     */
    public void reload() {
        loading = true;
        units = new ArrayList();
        startLoadTask();
    }

    /**
     * Failures such as a device with no screen for this intent are logged instead of crashing.
     */
    public void openNetworkSettings() {
        try {
            startActivity(new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS));
        } catch (Exception e) {
            AppUtils.logError("ACTION_NETWORK_OPERATOR_SETTINGS: " + e.toString());
        }
    }

    public void openWifiSettings() {
        try {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } catch (Exception e) {
            AppUtils.logError("ACTION_WIFI_SETTINGS: " + e.toString());
        }
    }

    /**
     * When ads are not allowed interstitialAd stays null, and taps open the detail at once.
     */
    public void initInterstitial() {
        boolean shouldShow = AppUtils.shouldShowAds(context);

        if (shouldShow) {
            interstitialAd = new FragmentBackHandler(context) {
                @Override
                public void onAction() {
                    openDetail();
                }
            };
        }

    }

    /**
     * Used by the empty-favourites view to jump to the pager's first page; does nothing if no
     * pager was found in onCreate.
     */
    public void goToFirstPage() {
        ViewPager viewPager = this.viewPager;

        if (viewPager != null) {
            viewPager.setCurrentItem(0, true);
        }

    }

    /**
     * Returns null on an exception, so the fragment shows no view; a failed onCreate that left
     * typeId null ends here through the caught exception.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {

            boolean isFavorite = typeId.equals("Type_CoC_Favorite");

            // On a first creation units is still empty, so a favourites tab gets the empty layout
            // and never calls initViews or loads.
            if (isFavorite && units.size() == 0) {
                rootView = inflater.inflate(R.layout.fragment_empty_favourites, container, false);

                rootView.findViewById(R.id.emptyView).setOnClickListener(view -> {
                    goToFirstPage();
                });

            } else {
                rootView = inflater.inflate(R.layout.fragment_list, container, false);
                initViews(rootView);
            }
        } catch (OutOfMemoryError e) {
            return null;
        } catch (Exception e) {
            AppUtils.logException(e);
            return null;
        }

        return rootView;
    }

    /**
     * done=false shows progress before a load and done=true restores the grid after it; both do
     * nothing once loading is false.
     */
    public void updateLoading(Boolean done) {
        try {

            if (loading) {
                if (done) {
                    swipeRefreshLayout.setRefreshing(false);
                    gridList.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                    if (pullRefreshing) {
                        pullRefreshing = false;
                        try {
                            AppUtils.showWarningSnackbar(swipeRefreshLayout, lastUpdatedText, false);
                        } catch (OutOfMemoryError e) {
                        }
                    }

                } else {

                    if (pullRefreshing) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        gridList.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    }

                }
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the refresh timer so RefreshTask stops running for a destroyed fragment.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    /**
     * context is assigned before initInterstitial and loadFavorites, as both use it. The pager is
     * looked up in the host activity, so it must already have its views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            rootId = getArguments().getString("rootId", "");
            typeId = getArguments().getString("typeId", "");
            catId = getArguments().getString("catId", "");
            twoPane = getArguments().getBoolean("mTwoPane");

            TabLayout tabs = (TabLayout) getActivity().findViewById(R.id.tabs);
            viewPager = (ViewPager) getActivity().findViewById(R.id.pager);
            context = getContext();

            initInterstitial();

            allUnits = FavoriteUnits.loadFavorites(context);
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * Wires the reload button and swipe refresh, then loads only when a network is connected.
     * Offline, it shows a snackbar and the no-network view and returns without loading.
     */
    public void initViews(View view) {
        twoPane = false;
        lastUpdatedText = getString(R.string.last_stats_updated);

        reloadButton = (Button) view.findViewById(R.id.btn_error_reload);
        reloadButton.setOnClickListener(view1 -> reload());

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(() -> onRefresh());

        errorContent = (LinearLayout) view.findViewById(R.id.errorContent);
        gridList = (RecyclerView) view.findViewById(R.id.gridList);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        noInternetView = (LinearLayout) view.findViewById(R.id.noInternetView);
        gridList.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new GridLayoutManager(context, 1);
        gridList.setLayoutManager(layoutManager);

        networkConnected = AppUtils.isNetworkConnected(context);

        if (!networkConnected) {
            String msg = getString(R.string.not_network_error);
            AppUtils.showErrorSnackbar(swipeRefreshLayout, msg, true);

            showNoNetwork(view);
            return;
        }

        loading = true;
        reload();
    }

    /**
     * Stores the new sort and starts a fresh load; any load in progress is left to finish and then
     * ignored.
     */
    public void setSortId(String sortId) {
        this.sortId = sortId;
        loading = true;
        reload();
    }

    /**
     * When offline it hides the list and error views behind the no-network view; it also wires the
     * Wi-Fi, mobile-data and retry controls. Errors here are dropped silently.
     */
    public void showNoNetwork(View rootView) {
        try {

            if (noInternetView != null) {

                if (networkConnected) {
                    noInternetView.setVisibility(View.GONE);
                } else {
                    noInternetView.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    errorContent.setVisibility(View.GONE);
                }

                TextView txtWifi = (TextView) rootView.findViewById(R.id.txt_wifi);
                txtWifi.setPaintFlags(txtWifi.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                txtWifi.setOnClickListener((v) -> {
                    openWifiSettings();
                });

                TextView txtNetwork = (TextView) rootView.findViewById(R.id.txt_cell_data);
                txtNetwork.setPaintFlags(txtWifi.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                txtNetwork.setOnClickListener((v) -> {
                    openNetworkSettings();
                });

                View btn = rootView.findViewById(R.id.btnRegtyNEt);
                btn.setOnClickListener((v) -> {
                    retryOnNetwork();
                });

            }
        } catch (Exception | StackOverflowError e) {
        }

    }

    /**
     * The bounds check ignores positions outside units. The selected unit is tagged with this
     * fragment's catId and typeId before it is opened.
     */
    public void onUnitClick(int unitIndex) {
        try {

            if (units != null && units.size() > 0 && unitIndex >= 0 && unitIndex < units.size()) {
                selectedUnit = units.get(unitIndex);

                if (selectedUnit != null) {
                    selectedUnit.catId = catId;
                    selectedUnit.typeId = typeId;

                    showInterstitialThenOpen();
                }

            }

        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }


}
