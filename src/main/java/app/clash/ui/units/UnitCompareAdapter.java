/*
 * Binds a list of SimpleModel stat rows for one Model_Unit into RecyclerView rows of name, value,
 * optional "+" difference and icon. Each holder's bind decides the row's content. Type 3 rows are
 * blanked. Names ending in " A" or " B" get a colored effect label. Numeric values are formatted
 * to two decimals. Stats whose name contains "time" may be rewritten as durations. The unit's
 * elixir_type and the adapter's context choose each row's icon. A null model list counts as zero
 * rows, and bind failures are logged without stopping the list.
 */
package app.clash.ui.units;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.AppUtils;
import app.clans.tools.GameUtils;
import app.format.NumberFormats;


import com.mellaren.of.clans.baselinks.models.units.Model_Unit;
import com.mellaren.of.clans.baselinks.models.units.SimpleModel;
import com.clashlinks.cocbase.pro.R;

import java.util.ArrayList;
import java.util.List;

public class UnitCompareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<SimpleModel> models = new ArrayList();
    public boolean showCompare = true;
    public Model_Unit unit;

    public class UnitViewHolder extends RecyclerView.ViewHolder {
        public TextView compareView;
        public ImageView iconView;
        public TextView nameView;
        public TextView valueView;

        public UnitViewHolder(View view, boolean showCompare) {
            super(view);
            this.valueView = (TextView) view.findViewById(R.id.txtValue);
            this.nameView = (TextView) view.findViewById(R.id.txtName);
            this.compareView = (TextView) view.findViewById(R.id.txtCompare);
            this.iconView = (ImageView) view.findViewById(butterknife.R.id.icon);
        }

        public void bind(SimpleModel value) {
            String property;
            String property2;
            Boolean property3;
            Boolean valueOf = Boolean.valueOf(false);
            // INVISIBLE (4) hides the type 3 row's views while keeping their space, so the row
            // stays as a blank spacer of normal height.
            if (value.typeAtrr == 3) {
                this.nameView.setVisibility(4);
                this.valueView.setVisibility(4);
                this.compareView.setVisibility(4);
                this.iconView.setVisibility(4);
                return;
            }
            // A recycled holder may come from a type 3 row, so the row's views are shown again.
            this.nameView.setVisibility(0);
            this.valueView.setVisibility(0);
            this.iconView.setVisibility(0);
            property2 = value.name;
            // Appending "__" makes only a trailing " A" match " A__". For example, "Damage A"
            // becomes "Damage (SLOW EFFECT)", colored through the HTML font tag that Html.fromHtml
            // renders below.
            if (property2.endsWith(" A")) {
                Object[] objArr = new Object[2];
                objArr[0] = "#66d9ff";
                String replace = (property2 + "__").replace(" A__", " (SLOW EFFECT)");
                objArr[1] = replace;
                property2 = String.format("<font color='%s'>%s</font>", objArr);
            }
            // The original name is tested here, and a name cannot end in both " A" and " B", so at
            // most one effect label is applied.
            if (value.name.endsWith(" B")) {
                Object[] objArr2 = new Object[2];
                objArr2[0] = "#cc66ff";
                String replace = (property2 + "__").replace(" B__", " (RAGE EFFECT)");
                objArr2[1] = replace;
                property2 = String.format("<font color='%s'>%s</font>", objArr2);
            }
            this.nameView.setText(Html.fromHtml(property2));
            property2 = value.value;
            // Only rows flagged isNumber are reformatted; other values are shown as given.
            if (value.isNumber.booleanValue()) {
                property2 = NumberFormats.formatTwoDecimals(property2);
            }
            this.valueView.setText(property2);
            float f = value.compareValue;
            // A zero difference hides the comparison text completely (GONE); any other value shows
            // as "+" followed by two decimals, for example 1.5 shows as "+1.50".
            if (f != 0.0f) {
                property = NumberFormats.formatTwoDecimals(Float.valueOf(f));
                TextView textView = this.compareView;
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("+");
                stringBuilder2.append(property);
                textView.setText(stringBuilder2.toString());
                this.compareView.setVisibility(0);
            } else {
                this.compareView.setVisibility(8);
            }
            property = value.name.toLowerCase();
            // The icon is looked up from the lowercase stat name; when the lookup returns null,
            // setImageDrawable is skipped.
            Drawable statDrawable = AppUtils.getAttributeIcon(property, UnitCompareAdapter.this.unit.elixir_type, UnitCompareAdapter.this.context);
            if (statDrawable != null) {
                this.iconView.setImageDrawable(statDrawable);
            }
            if (property.contains("time")) {
                TextView textView2 = this.valueView;
                // Time stats show the raw value unless it can be turned into a duration
                String timeText = value.value;
                if (property.contains("time")) {
                    property3 = Boolean.TRUE;
                    double parseNumber = GameUtils.parseNumber(timeText);
                    // Ability time, time to fill and values that parse to 0 keep their raw text
                    // instead of being turned into a duration.
                    if (property.contains("ability time") || property.contains("time to fill") || parseNumber == 0.0d) {
                        property3 = valueOf;
                    }
                    if (property3.booleanValue()) {
                        // These two stats are multiplied by 60 before formatting, so a brewing
                        // time of 5 is passed on as 300.
                        if (property.equals("brewing time") || property.equals("regen time")) {
                            parseNumber *= 60.0d;
                        }
                        // A parsed value of -1 or less keeps the raw text.
                        if (parseNumber > -1.0d) {
                            timeText = GameUtils.formatDuration(parseNumber);
                        }
                    }
                }
                textView2.setText(timeText);
            }
        }
    }

    public UnitCompareAdapter(Context context, List<SimpleModel> models, Model_Unit unit, boolean showCompare) {
        this.context = context;
        this.models = models;
        this.unit = unit;
        this.showCompare = showCompare;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return this.models == null ? 0 : this.models.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            return new UnitViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_unit_compare, viewGroup, false), this.showCompare);
        } catch (OutOfMemoryError unused) {
            return null;
        } catch (Exception e) {
            AppUtils.logException(e);
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        try {
            ((UnitViewHolder) holder).bind(this.models.get(i));
        } catch (OutOfMemoryError unused) {
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
