/*
 * Gives subclasses a full-screen window, one blocking progress dialog and Snackbar messages shown
 * on the content view.
 */
package app.core.main.lib.common.ui.screens.base;

import android.app.ProgressDialog;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

/** Base of the editor screens: full screen, a progress dialog and short messages. */
public class BaseActivity extends AppCompatActivity {

    /**
     * Holds only the dialog from the last showProgress call, and hideProgress dismisses only that
     * one, so each show should be paired with a hide.
     */
    private ProgressDialog progressDialog;

    /** Call before setContentView: the screen goes full screen. */
    public void initActivity() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void showProgress(String message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        // The user cannot dismiss the dialog, so it stays until hideProgress is called.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    public void showMessage(String message) {
        // String.valueOf turns a null message into the text null.
        Snackbar.make(findViewById(android.R.id.content), String.valueOf(message), Snackbar.LENGTH_LONG).show();
    }
}
