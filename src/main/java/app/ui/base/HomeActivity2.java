/*
 * Base activity for screens that use the app toolbar and options menu. onCreate sets the keyboard
 * to stay hidden, binds the views with ids toolbar and toolbar_title when they are already in the
 * layout, and runs the AppRate launch check that may show the rating dialog. The toolbarTitle
 * field filled by initToolbar is what setToolbarTitle writes to, so titles only appear once a
 * toolbar has been found. The menu handles back, more apps, rating and sharing, and failures are
 * logged through AppUtils.logException instead of crashing the activity.
 */
package app.ui.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.mellaren.of.clans.baselinks._activities.MainActivity;
import com.clashlinks.cocbase.pro.R;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

public class HomeActivity2 extends AppCompatActivity {

    /**
     * Both stay null when the layout has no toolbar; only initToolbar sets them.
     */
    public Toolbar toolbar;
    public TextView toolbarTitle;

    /**
     * AppRate counts launches through monitor(); the dialog shows once the app has been launched 3
     * times with no install-day wait, and after Later it waits 2 days before asking again. It
     * can't be dismissed by back or an outside touch.
     */
    public void showRateDialog() {
        try {
            // Setting up the Dialog and its properties
            AppRate dialogBuilder = AppRate.with(this);
            dialogBuilder.setInstallDays(0);
            dialogBuilder.setLaunchTimes(3);
            dialogBuilder.setRemindInterval(2);
            dialogBuilder.setShowLaterButton(true);
            dialogBuilder.setDebug(false);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setOnClickButtonListener(new OnClickButtonListener() {
                @Override
                public void onClickButton(int value) {
                    Log.d("rate", Integer.toString(value));
                }
            });
            // monitor() comes before the check so the current launch counts toward the threshold.
            dialogBuilder.monitor();
            AppRate.showRateDialogIfMeetsConditions(this);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Shows the rating dialog at once, without the launch conditions, with a listener that can
     * close this activity.
     */
    public void showExitPrompt() {
        try {
            // Setting up the Dialog and its properties
            AppRate dialogBuilder = AppRate.with(this);
            OnClickButtonListener listener = new OnClickButtonListener() {
                @Override
                public void onClickButton(int value) {
                    Log.d(MainActivity.class.getName(), Integer.toString(value));
                    // Only the negative and neutral buttons close the activity; any
                    // other value leaves the activity open.
                    if (value == DialogInterface.BUTTON_NEGATIVE || value == DialogInterface.BUTTON_NEUTRAL) {
                        finish(); // finish on negative or neutral button
                    }
                }
            };
            dialogBuilder.setOnClickButtonListener(listener);
            dialogBuilder.showRateDialog(this);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public void configureSoftInput() {
        // keep the soft keyboard hidden
        try {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    /**
     * Can be called from any thread: the text is set inside runOnUiThread, and a missing title
     * view makes it do nothing.
     */
    public void setToolbarTitle(final String toolbarTitle_) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (toolbarTitle != null) toolbarTitle.setText(toolbarTitle_);
                }
            });
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The toolbar lookup finds views only if the layout was set before this point; a
            // subclass that sets its layout later must call initToolbar again.
            configureSoftInput();
            initToolbar();
            showRateDialog();
        } catch (Exception e) {
            AppUtils.logException(e);
        } catch (OutOfMemoryError e) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Inflate the menu; this adds items to the action bar if it is present.
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.main, menu);
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        // Returns true even when inflating fails, so the menu is still shown with whatever items
        // were added.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    return true;
                case R.id.action_more_app:
                    AppUtils.showMoreAppsDialog(this);
                    return true;
                case R.id.action_rate_app:
                    // The rate item opens the dialog directly, regardless of the launch counters.
                    AppRate dialogBuilder = AppRate.with(this);
                    dialogBuilder.showRateDialog(this);
                    return true;
                case R.id.action_share_app:
                    AppUtils.shareApp(this);
                    return true;
                default:
                    // Unhandled items go to the framework; false comes back only when a handler
                    // throws.
                    return super.onOptionsItemSelected(item);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return false;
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
    public void onSaveInstanceState(Bundle outState) {
        try {
            // The extra entry goes in before super runs, so the saved bundle always holds at least
            // this key.
            outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
            super.onSaveInstanceState(outState);
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void initToolbar() {
        try {
            toolbar= (Toolbar)this.findViewById(R.id.toolbar);
            if(toolbar != null){
                // Making the toolbar the action bar, with home-as-up on, is what routes its back
                // arrow to android.R.id.home in onOptionsItemSelected.
                setSupportActionBar(toolbar);
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                }
                toolbarTitle = (TextView) this.findViewById(R.id.toolbar_title);
                // Clearing the activity title keeps the action bar from drawing its own title next
                // to toolbar_title.
                setTitle("");
                if (toolbarTitle != null) {
                    toolbarTitle.setText(R.string.app_name);
                }
            }
        } catch (Exception ex) {
            AppUtils.logException(ex);
        }
    }
}
