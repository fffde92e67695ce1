/*
 * Shows a list of name and value rows in a RecyclerView, each inflated from item_atrrs. When a
 * unit is given, bindModel turns names ending in " A" or " B" into colored effect labels, picks an
 * icon from the lowercased name and the unit's elixir type, and formats numbers with thousands
 * grouping. Without a unit, bindSimpleModel uses the stat's own drawable or picture URL and a
 * two-decimal format. Exceptions while creating or binding rows are logged, and out-of-memory
 * errors are swallowed.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.ui.base.AppUtils;
import app.format.NumberFormats;


import com.mellaren.of.clans.baselinks.models.units.Model_Unit;
import com.mellaren.of.clans.baselinks.models.units.SimpleModel;
import com.clashlinks.cocbase.pro.R;

import java.util.ArrayList;
import java.util.List;

public class AttributeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Holds the list passed to the constructor by reference; if it is null, getItemCount reports
     * zero rows.
     */
    public List<SimpleModel> items = new ArrayList<SimpleModel>();
    /**
     * A non-null unit sends every row through bindModel; null sends every row through
     * bindSimpleModel.
     */
    public Model_Unit unit;

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return (items.size());
    }


    public AttributeAdapter(Context context, List<SimpleModel> list, Model_Unit unit) {
        this.context = context;
        this.items = list;
        this.unit = unit;


    }

    public void bindModel(SimpleModel simpleModel, AttributeHolder attributeHolder) {
        try {
            String val = simpleModel.value;
            String title = simpleModel.name;

            // Appending "__" makes the replace match only a trailing " A", not an earlier " A"
            // inside the name. Example: "Speed A" becomes "Speed A__", then "Speed (SLOW EFFECT)",
            // wrapped in a font color tag.
            if (title.endsWith(" A")) {
                title = String.format("<font color='#66d9ff'>%s</font>", (title + "__").replace(" A__", " (SLOW EFFECT)"));
            }

            // Tests the original name, not title, because the branch above may already have
            // wrapped title in a font tag. A name cannot end in both " A" and " B", so at most one
            // branch applies.
            if (simpleModel.name.endsWith(" B")) {
                title = String.format("<font color='#cc66ff'>%s</font>", (title + "__").replace(" B__", " (RAGE EFFECT)"));
            }

            // Html.fromHtml renders the font tag as colored text; names without tags show as their
            // plain text.
            attributeHolder.titleView.setText(Html.fromHtml(title));
            String lowTitle = simpleModel.name.toLowerCase();
            Drawable dab = null;

            // Without a unit there is no elixir type to pass, so no icon is looked up and dab
            // stays null.
            if (unit != null)
                dab = AppUtils.getAttributeIcon(lowTitle, unit.elixir_type, context);

            if (dab != null) {
                // Layouts with an icon view show the drawable there. Otherwise it is placed to the
                // right of the value text, using the drawable's existing bounds.
                if (attributeHolder.iconView != null) {
                    attributeHolder.iconView.setImageDrawable(dab);
                } else {
                    attributeHolder.valueView.setCompoundDrawables(null, null, dab, null);
                }
            }

            // Values whose lowercased name contains "time" keep their raw text. Other numeric
            // values are formatted with the grouping pattern "#,###".
            if (!lowTitle.contains("time") && simpleModel.isNumber) {
                String formatted = NumberFormats.formatDecimal(val, "#,###");
                val = formatted;
            }
            attributeHolder.valueView.setText(val);
        } catch (OutOfMemoryError oOM) {

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            // The cast relies on onCreateViewHolder creating only AttributeHolder instances.
            AttributeHolder attributeHolder = (AttributeHolder) viewHolder;
            SimpleModel simpleModel = items.get(position);
            // The unit-aware path also passes the row view and position to styleTableRow. The unit-less path
            // does not.
            if (unit != null) {
                bindModel(simpleModel, attributeHolder);
                AppUtils.styleTableRow(attributeHolder.itemView, position);
            } else
                bindSimpleModel(simpleModel, attributeHolder);

        } catch (OutOfMemoryError oOM) {

        } catch (Exception e) {
            AppUtils.logException(e);

        }
    }

    public void bindSimpleModel(SimpleModel stat, AttributeHolder holder) {
        try {
            // Called before stat.drawable is read; reordering these lines would read the drawable
            // before setStatIcon has run.
            AppUtils.setStatIcon(stat, context);
            Drawable dab = stat.drawable;
            String val = stat.value;


            holder.titleView.setText(Html.fromHtml(stat.name));

            if (dab != null) {
                if (holder.iconView != null) {
                    holder.iconView.setImageDrawable(dab);
                } else {
                    holder.valueView.setCompoundDrawables(null, null, dab, null);
                }
            } else if (stat.pic != null && holder.iconView != null) {
                Glide.with(context)
                        .load(stat.pic)
                        .into(holder.iconView);
            }


            // Unlike bindModel, numeric values here get two decimals, and names containing "time"
            // are not exempted.
            if (stat.isNumber) {
                String formatted = NumberFormats.formatTwoDecimals(val);
                val = formatted;

            }


            holder.valueView.setText(val);

        } catch (OutOfMemoryError oOM) {

        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        try {
            // Inflated with the parent so its layout params apply, but not attached, because
            // RecyclerView attaches rows itself.
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_atrrs, viewGroup, false);


            AttributeHolder attributeHolder = new AttributeHolder(v);

            return attributeHolder;

        } catch (OutOfMemoryError oOM) {

        } catch (Exception e) {
            AppUtils.logException(e);
        }
        return null;

    }

    /**
     * Looks up the three views once per row. iconView may be null when the layout has no
     * R.id.icon, and both bind methods check for that.
     */
    public class AttributeHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView valueView;
        public ImageView iconView;

        public AttributeHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.text1);
            valueView = v.findViewById(R.id.text2);
            iconView = v.findViewById(R.id.icon);


        }
    }


}
