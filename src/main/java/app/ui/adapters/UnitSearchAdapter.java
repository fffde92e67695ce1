/*
 * Feeds a search box with Model_Unit suggestions whose names contain the typed text, ignoring
 * case. unitFilter's performFiltering scans the full list and keeps at most eight matches.
 * publishResults stores them in filteredUnits and replaces the ArrayAdapter's own items with them.
 * getView then draws each row from filteredUnits with a Glide image, the name and a range title.
 * convertResultToString gives the unit name as the text for a chosen result.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.base.AppUtils;

import com.mellaren.of.clans.baselinks.models.units.Model_Unit;
import com.clashlinks.cocbase.pro.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class UnitSearchAdapter extends ArrayAdapter<Model_Unit> {
    /**
     * Every search scans this list; filtering never changes it.
     */
    public List<Model_Unit> allUnits;
    /**
     * Starts as the same list as allUnits. Each publish replaces it with the result list, even an
     * empty one, and it is null when the constraint was null.
     */
    public List<Model_Unit> filteredUnits;
    public Context context;

    public UnitSearchAdapter(List<Model_Unit> units, Context context) {
        // This ArrayAdapter constructor starts with no items of its own, so getCount stays zero
        // until publishResults adds matches.
        super(context, R.layout.item_search);
        this.context = context;
        allUnits = units;
        filteredUnits = units;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        /*
         * convertView is a recycled row layout when the ListView passes one in;
         * only inflate a new row layout when it is null.
         */
        if (convertView == null) {


            try {
                LayoutInflater inflater = (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_search, null);
            } catch (OutOfMemoryError oOM) {
                return null;
            } catch (Exception e) {
                AppUtils.logException(e);
                return null;
            }
        }

        // Guards against a null or empty result list by returning the row as it is.
        if (filteredUnits == null || filteredUnits.size() == 0) return convertView;


        // position counts the ArrayAdapter's items, which publishResults adds in the same order as
        // filteredUnits, so the two indexes agree.
        Model_Unit unit = filteredUnits.get(position);

        if (unit == null) return convertView;


        TextView sub_title = (TextView) convertView.findViewById(R.id.subtitle);
        TextView title = (TextView) convertView.findViewById(R.id.title);
        ImageView img = (ImageView) convertView.findViewById(R.id.icon);

        RequestBuilder<Drawable> builder = null;

        // A non-empty image URL takes priority, then a positive resource id. With neither, the
        // row's image is cleared.
        if (!TextUtils.isEmpty(unit.img)) {
            builder = Glide.with(context)
                    .load(unit.img);
            builder.into(img);
        } else if (unit.icon_res_id > 0) {
            builder = Glide.with(context)
                    .load(Integer.valueOf(unit.icon_res_id));
            builder.into(img);

        } else {
            // Clearing also cancels any load still pending into a recycled row's image.
            Glide.with(context).clear(img);
        }


        title.setText(unit.name);

        // The subtitle is a range title that AppUtils builds from the unit's category and type
        // ids.
        String subTitle = AppUtils.getRangeTitle(unit.catId, unit.typeId,context);
        sub_title.setText(subTitle);

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return unitFilter;
    }


    public Filter unitFilter = new Filter() {

        @Override
        public CharSequence convertResultToString(Object resultValue) {

            try {


                Model_Unit unit = (Model_Unit) resultValue;

                return unit.getName();
            } catch (OutOfMemoryError oOM) {
            } catch (Exception e) {
                AppUtils.logException(e);
            }

            return "";
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {

            // A null constraint yields empty results with a count of 0, which publishResults
            // treats as no match.
            if (constraint == null) return new FilterResults();

            FilterResults filterResults = null;

            try {
                List<Model_Unit> tempList = new ArrayList<>();
                int i = 0;

                for (Model_Unit object : allUnits) {

                    // Case-insensitive substring match; for example, "arch" matches "Archer".
                    if (object.name.toLowerCase().contains(constraint.toString().toLowerCase())) {
                        tempList.add(object);
                        i++;

                        // i counts matches and is checked after each add, so the loop stops at the
                        // eighth match.
                        if (i > 7) break;
                    }

                }

                filterResults = new FilterResults();
                filterResults.values = tempList;
                filterResults.count = tempList.size();
            } catch (OutOfMemoryError oOM) {
                return new FilterResults();
            } catch (Exception e) {
                AppUtils.logException(e);
                return new FilterResults();
            }
            return filterResults;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            try {
                // Stored before the count check, so filteredUnits always holds the latest result,
                // even an empty or null one.
                filteredUnits = (ArrayList<Model_Unit>) results.values;

                if (results.count <= 0) {
                    // With no matches, the adapter's own items are left as they are and the list
                    // is told its data is invalid.
                    notifyDataSetInvalidated();
                    return;
                }
                // The ArrayAdapter items are cleared and refilled in filteredUnits order, keeping
                // getView's positions in step with filteredUnits.
                clear();

                for (Model_Unit r : filteredUnits) {
                    add(r);
                }

                notifyDataSetChanged();
            } catch (OutOfMemoryError oOM) {

            } catch (Exception e) {
                AppUtils.logException(e);
            }
        }
    };
}
