/*
 * Backs a searchable list with two lists: the ArrayAdapter's own copy holds the rows on screen,
 * while allItems keeps every item for filtering. The filter from getFilter rebuilds the shown rows
 * from allItems. getView and the filter both read an item's text through textOf, so the text that
 * is shown is the text that is matched.
 */
package app.clans.base.links.core.widgets.spinner.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.clashlinks.cocbase.pro.R;
import com.mellaren.of.clans.baselinks.models.stats.SpinnerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the searchable list dialog. The filter keeps the items whose text contains the query,
 * ignoring case; a null query brings all items back. showIcon shows a SpinnerModel's picture.
 */
public class SearchListAdapter extends ArrayAdapter {
    /**
     * This list is kept apart from the adapter's list, so the clear() in publishResults never
     * empties the source that the next filter pass searches.
     */
    public List allItems;
    public boolean showIcon;

    public SearchListAdapter(Context context, List items, boolean showIcon) {
        // Each list is a new ArrayList built from items, so later changes to the caller's list
        // reach neither of them.
        super(context, R.layout.lib_searchable_list_item, new ArrayList(items));
        this.allItems = new ArrayList(items);
        this.showIcon = showIcon;
    }

    public static String textOf(Object item) {
        // An item that is not a SpinnerModel shows its String.valueOf text, and a null item shows
        // the text null.
        return item instanceof SpinnerModel ? ((SpinnerModel) item).name : String.valueOf(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.lib_searchable_list_item, parent, false);
        Object item = getItem(position);
        ((TextView) v.findViewById(R.id.text1)).setText(textOf(item));
        ImageView icon = v.findViewById(R.id.icon);
        // Visibility is set on every bind, because a recycled row may still show the icon of an
        // earlier item.
        icon.setVisibility(showIcon && item instanceof SpinnerModel ? View.VISIBLE : View.GONE);
        if (showIcon && item instanceof SpinnerModel) {
            SpinnerModel model = (SpinnerModel) item;
            // A nonzero picResId wins; otherwise pic is loaded with Glide.
            if (model.picResId != 0) {
                icon.setImageResource(model.picResId);
            } else {
                Glide.with(getContext()).load(model.pic).into(icon);
            }
        }
        return v;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {
                List found = new ArrayList();
                for (Object item : allItems) {
                    // Both sides are lowercased, so the query ar matches Barbarian. A null query
                    // keeps every item.
                    if (query == null || textOf(item).toLowerCase().contains(query.toString().toLowerCase())) {
                        found.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence query, FilterResults results) {
                // The shown rows are replaced with the found list, and allItems is left unchanged.
                clear();
                addAll((List) results.values);
            }
        };
    }
}
