/*
 * Shows only the holder's tab views whose tag text equals the selected tab's text, and sets every
 * other view to GONE; reselecting or unselecting a tab changes nothing.
 */
package app.clash.ui.holder;

import android.view.View;

import com.mellaren.of.clans.baselinks._activities.holders.ClashHolder;
import com.google.android.material.tabs.TabLayout;

public class TabChangeListener implements TabLayout.OnTabSelectedListener {
    public final ClashHolder holder;

    public TabChangeListener(ClashHolder clashHolder) {
        this.holder = clashHolder;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            CharSequence charSequence = tab.getText();
            for (View view : this.holder.tabViews) {
                // A view with no tag or a tab with no text throws here; the exception is swallowed
                // and the remaining views keep their old visibility.
                if (view.getTag().toString().equals(charSequence.toString())) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        } catch (Exception unused) {
        }
    }
}
