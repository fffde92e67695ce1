/*
 * Callback through which FilterAdapter hands the tapped PhotoFilter to its host.
 */
package app.core.main.lib.common.ui.screens.filters;

import ja.burhanrashid52.photoeditor.PhotoFilter;

public interface FilterListener {
    void onFilterSelected(PhotoFilter photoFilter);
}
