/*
 * Adapts a MainFragment to FragmentBackHandler: the handler's onAction hook calls the fragment's
 * launchModel, and the context goes to the base class.
 */
package app.ui.fragment;

import android.content.Context;

import com.mellaren.of.clans.baselinks._activities.main.MainFragment;

import com.mellaren.of.clans.baselinks.ads.interstitial.FragmentBackHandler;

public class MainFragmentAction extends FragmentBackHandler {
    public final MainFragment fragment;

    public MainFragmentAction(final MainFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        fragment.launchModel();
    }

}
