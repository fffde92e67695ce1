/*
 * Hosts a screen with a bottom navigation bar: onCreate sets the layout, links the bar to the
 * navigation host's NavController and then starts a UnitCacheTask. Any Exception during that setup
 * opens MainActivity2 and is logged, while an OutOfMemoryError is caught and the screen is left as
 * it is. Back presses call showExitPrompt instead of closing the screen directly.
 */
package com.mellaren.of.clans.baselinks;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.app.ActivityCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.mellaren.of.clans.baselinks._activities.main.MainActivity2;
import com.clashlinks.cocbase.pro.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ui.base.AppUtils;
import app.ui.base.HomeActivity2;
import app.units.UnitCacheTask;

import java.util.HashSet;
import java.util.Set;

public class MainHomeActivity extends HomeActivity2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.aa_activity_main);
            // Must follow setContentView, since the bar and the navigation host are looked up in
            // that layout.
            setupBottomNav();
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
            // Setup failed after the layout step, so the user is moved to MainActivity2 before the
            // error is logged.
            openMainActivity();
            AppUtils.logException(e);
        }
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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public void setupBottomNav() {
        BottomNavigationView navView = findViewById(R.id.nav_view);

        int[] appBarConfigs = new int[]{R.id.nav_home, R.id.nav_favorite, R.id.nav_about};
        Set<Integer> appBarConfig = new HashSet<>();
        for (int cfg : appBarConfigs) {
            appBarConfig.add(cfg);
        }

        // requireViewById and findNavController both throw when the host view or its controller is
        // missing; the exception reaches onCreate, which then opens MainActivity2.
        NavController navController = Navigation.findNavController(ActivityCompat.requireViewById(this, R.id.nav_host_fragment));
        if (navController == null) {
            throw new IllegalStateException("Activity " + this
                    + " does not have a NavController set on " + R.id.nav_host_fragment);
        }

        // Item taps navigate, and the bar follows the current destination from the start.
        NavigationUI.setupWithNavController(navView, navController);

        // Runs only after the bar is linked; errors from the task are logged here and never reach
        // onCreate's fallback.
        runBackgroundTask();
    }

    public void runBackgroundTask() {
        try {
            new UnitCacheTask(this).execute();
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void openMainActivity() {
        Intent intent = new Intent(this, MainActivity2.class);
        intent.putExtra("oo", 1);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        try {
            // super.onBackPressed is not called, so back does not finish the activity by itself;
            // what happens is left to showExitPrompt.
            showExitPrompt();
        } catch (OutOfMemoryError ignore) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
