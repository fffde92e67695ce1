/*
 * Click listener that calls showMainContent on its UnitDetailPanel, hiding the unit panel and
 * showing the levels content again.
 */
package app.clash.ui.holder;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    private final UnitDetailPanel owner;

    public BackClickListener(UnitDetailPanel unitDetailPanel) {
        this.owner = unitDetailPanel;
    }

    @Override
    public final void onClick(View view) {
        this.owner.showMainContent();
    }
}
