/*
 * Lists every PhotoFilter value in declaration order, one RecyclerView row each. Adapter positions
 * index the FILTERS array directly, and a tapped row passes its filter to the FilterListener given
 * at construction.
 */
package app.core.main.lib.common.ui.screens.filters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.clashlinks.cocbase.pro.R;

import ja.burhanrashid52.photoeditor.PhotoFilter;

/** One row per PhotoFilter, named by the filter; a tap reports the filter. */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

    /**
     * values() is read once here, so binding and clicks index the same array.
     */
    private static final PhotoFilter[] FILTERS = PhotoFilter.values();
    private final FilterListener listener;

    public FilterAdapter(FilterListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mapper_row_filter_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Underscores become spaces, so a constant named A_B shows as A B.
        holder.name.setText(FILTERS[position].name().replace('_', ' '));
    }

    @Override
    public int getItemCount() {
        return FILTERS.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txtFilterName);
            // The position is read when the row is tapped, so the filter matches the row's current
            // position even after the holder is reused.
            itemView.setOnClickListener(v -> listener.onFilterSelected(FILTERS[getAdapterPosition()]));
        }
    }
}
