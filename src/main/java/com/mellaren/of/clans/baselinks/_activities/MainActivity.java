/*
 * Home screen that shows a three-column grid of HomeModel entries for the screen type named by the
 * "htype" intent extra, or "home" when it is absent. onCreate sets the layout before
 * super.onCreate, then reads the type, creates a notification channel, builds the grid and sets up
 * ads. A tap turns the item into a HomeClickModel kept in pendingClick. showInterstitial then
 * either shows the ad, whose onAction runs openHomeClick, or calls openHomeClick at once; that
 * shared field carries the click across the ad. Back on the home type shows a rate dialog instead
 * of leaving.
 */
package com.mellaren.of.clans.baselinks._activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.AppUtils;

import com.mellaren.of.clans.baselinks._manager.models.HomeClickModel;
import app.ui.adapters.HomeGridAdapter;
import com.mellaren.of.clans.baselinks.ads.interstitial.FragmentBackHandler;
import app.ui.base.HomeActivity2;
import app.clans.tools.RecyclerTouchListener;
import com.mellaren.of.clans.baselinks.models.units.HomeModel;
import app.catalog.ModelCatalog;
import com.clashlinks.cocbase.pro.R;

import com.google.android.gms.ads.MobileAds;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends HomeActivity2 {

    public RecyclerView gridStats;
    /**
     * Reassigned to the same activity in onCreate; handed to AppUtils helpers that need a Context.
     */
    public Context context = this;
    public ModelCatalog homeDataSource = new ModelCatalog(this);
    public List<HomeModel> homeModels = new ArrayList<>();

    /**
     * Set from getHomeType in onCreate; it picks the title, the grid models and how back and Up
     * are handled.
     */
    public String currentType = "home";
    /**
     * Written on each tap and read later by openHomeClick, possibly after an interstitial has
     * closed.
     */
    public HomeClickModel pendingClick;
    /**
     * Set only by setScreen for "maps_th"; it selects the town-hall path in the tap handler and is
     * passed to the grid adapter.
     */
    public String rootType = "";
    public FragmentBackHandler interstitialAd;

    /**
     * An interstitial is created only when both shouldShowAds and shouldShowInterstitial agree;
     * otherwise interstitialAd stays null and taps open directly.
     */
    public void initAds() {
        boolean shouldShow = AppUtils.shouldShowAds(this);

        if (shouldShow) {
            String admobId = getString(R.string.ad_app_id);
            MobileAds.initialize(this, admobId);

            if (AppUtils.shouldShowInterstitial()) {
                interstitialAd = new FragmentBackHandler(this) {
                    @Override
                    public void onAction() {
                        openHomeClick();
                    }
                };
            }
        }

    }

    @Override
    public void onBackPressed() {
        try {

            if (currentType != null && currentType.equals("home")) {
                showExitPrompt();
            } else {
                getOnBackPressedDispatcher().onBackPressed();
            }
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void showExitPrompt() {

        AppRate rateDialog = AppRate.with(this);
        OnClickButtonListener buttonListener = i -> {
            Log.d(MainActivity.class.getName(), Integer.toString(i));

            if (i == Dialog.BUTTON_NEGATIVE || i == Dialog.BUTTON_NEUTRAL) {
                finish();
            }

        };
        rateDialog.setOnClickButtonListener(buttonListener);
        rateDialog.showRateDialog(MainActivity.this);

    }

    public void showInterstitial() {

        if (interstitialAd != null) {
            interstitialAd.show(false);
        } else {
            openHomeClick();
        }

    }

    public String getHomeType() {
        String type = getIntent().getStringExtra("htype");

        if (type == null) {
            type = "home";
        }

        return type;
    }

    /**
     * An intent in pendingClick takes priority over its url; with neither, nothing opens.
     */
    public void openHomeClick() {
        try {

            if (pendingClick != null && pendingClick.intent != null) {
                startActivity(pendingClick.intent);
            } else if (!TextUtils.isEmpty(pendingClick.url)) {
                AppUtils.openUrl(this, pendingClick.url);
            }

        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void onPostSetup() {
    }

    /**
     * setScreen must run first because it sets rootType, which the adapter built below and the tap
     * handler both read.
     */
    public void setupGrid() {
        setScreen(currentType);
        homeModels = homeDataSource.loadModels(currentType);

        gridStats = findViewById(R.id.grid_stats);
        gridStats.setLayoutManager(new GridLayoutManager(this, 3));
        gridStats.setAdapter(new HomeGridAdapter(this, homeModels, rootType));

        gridStats.addOnItemTouchListener(new RecyclerTouchListener(this, gridStats, new RecyclerTouchListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {

                    // Positions outside homeModels, or an empty list, are ignored.
                    if (homeModels == null || homeModels.size() <= 0 || position < 0 || position >= homeModels.size()) {
                        return;
                    }

                    final HomeModel homeModel = homeModels.get(position);

                    if (rootType != "Type_Root_Maps_th") {
                        onHomeItemClick(homeModel);
                    } else {
                        // Town-hall items skip onHomeItemClick, so the "GoAppMore" and "GoAppRate"
                        // ids get no special handling on this screen.
                        pendingClick = AppUtils.createTownHallClickModel(homeModel, context);

                        if (pendingClick != null) {
                            showInterstitial();
                        }

                    }
                } catch (Exception e) {
                    AppUtils.logException(e);
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {
            }

        }));

    }

    public void createNotificationChannel2() {
        try {

            // Notification channels exist only from Android O; on older versions nothing is
            // created.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create channel to show notifications.
                String channelId = getString(R.string.default_notification_channel_id);
                String channelName = getString(R.string.default_notification_channel_name);
                NotificationManager notificationManager =
                        getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                        channelName, NotificationManager.IMPORTANCE_LOW));
            }
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }

    }

    /**
     * "GoAppMore" and "GoAppRate" are handled here and clear pendingClick, so no interstitial
     * follows them. Other ids go through showInterstitial when createHomeClickModel returns a result. Exceptions
     * are dropped silently.
     */
    public void onHomeItemClick(HomeModel model) {
        try {

            // If createHomeClickModel throws, pendingClick stays null instead of keeping the
            // previous item's click.
            pendingClick = null; // reset
            pendingClick = AppUtils.createHomeClickModel(model, context);

            if (model.id.equals("GoAppMore")) {
                AppUtils.showMoreAppsDialog(context);
                pendingClick = null;
            }

            if (model.id.equals("GoAppRate")) {
                AppRate.with(context)
                        .showRateDialog((Activity) context);
                pendingClick = null;
            }

            if (pendingClick != null) {
                showInterstitial();
            }

        } catch (Exception e) {
        }

    }

    /**
     * Unmatched names leave the title unchanged, and rootType is never cleared here, only set for
     * "maps_th".
     */
    public void setScreen(String screenName) {
        if (screenName.equals("home")) {
            super.setToolbarTitle(getString(R.string.app_name));
        }

        if (screenName.equals("tools")) {
            super.setToolbarTitle("Gems - XP Calc");
        }

        if (screenName.equals("more_app")) {
            super.setToolbarTitle("More Our Apps");
        }

        if (screenName.equals("maps_th")) {
            super.setToolbarTitle("Town Hall Base");
            rootType = "Type_Root_Maps_th";
        }

        if (screenName.equals("maps")) {
            super.setToolbarTitle("Maps & Layouts");
        }

        if (screenName.equals("videos")) {
            super.setToolbarTitle("Guide - Tips");
        }

        if (screenName.equals("units")) {
            super.setToolbarTitle("CoC Items");
        }

        if (screenName.equals("ranking")) {
            super.setToolbarTitle("Top Players, Clans");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        context = MainActivity.this;
        // The layout is set before super.onCreate; its result decides below whether the activity
        // continues at all.
        boolean hasLayout = AppUtils.setContentViewSafely(this, R.layout.activity_main);
        super.onCreate(savedInstanceState);

        // A false result from setContentViewSafely ends the activity before any setup runs.
        if (!hasLayout) {
            finish();
            return;
        }

        try {
            currentType = getHomeType();

            createNotificationChannel2();

            setupGrid();

            onPostSetup();
            initAds();

        } catch (Exception e) {
            AppUtils.logException(e);
        } catch (OutOfMemoryError e) {
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the options menu be shown.
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // On the home type the Up item returns false, so it is not handled here or by the
        // superclass.
        if (currentType.equals("home")) {
            if (item.getItemId() == android.R.id.home) {
                return false;
            }
        }

        return super.onOptionsItemSelected(item);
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

}
