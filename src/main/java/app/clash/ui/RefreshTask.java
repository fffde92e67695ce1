/*
 * Timer task that runs on the timer's thread and posts the fragment's native ad refresh to the UI
 * thread, so the fragment's context must be an Activity.
 */
package app.clash.ui;

import android.app.Activity;

import com.mellaren.of.clans.baselinks._activities.ListFragment;

import java.util.TimerTask;

public class RefreshTask extends TimerTask {
    public final ListFragment fragment;

    public RefreshTask(ListFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    public void run() {
        ((Activity) this.fragment.context).runOnUiThread(() -> this.fragment.nativeAdLoader.refresh());
    }
}
