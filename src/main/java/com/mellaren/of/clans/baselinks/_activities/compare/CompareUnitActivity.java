/*
 * Shows two units' stat rows side by side and lets the user pick units from a grid to fill them.
 * onCreate resolves the first unit, builds the grid and calls showCompare, and every grid tap goes
 * through choose, which stores the pick and calls showCompare again. showCompare turns each unit
 * into a row list with statsOf, pairs the two lists with compare and addPair, and gives each side
 * its own adapter. chosenUnits is shared with the grid adapter and refilled on every showCompare,
 * so the marked cards follow the current picks.
 */
package com.mellaren.of.clans.baselinks._activities.compare;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clans.tools.GameUtils;
import app.clans.tools.RecyclerTouchListener;
import app.clash.ui.units.UnitCompareAdapter;
import app.clash.ui.units.UnitCompareData;
import app.ui.adapters.MapListAdapter;
import app.ui.base.AppUtils;
import app.ui.base.HomeActivity2;
import app.units.UnitLookup;

import com.clashlinks.cocbase.pro.R;
import com.mellaren.of.clans.baselinks.models.units.Model_Unit;
import com.mellaren.of.clans.baselinks.models.units.SimpleModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Two units' stats side by side (extras "typeId", "name_id"). The first unit comes from name_id
 * (none: the first pick fills it); a tap in the units list below picks the other.
 */
public class CompareUnitActivity extends HomeActivity2 {
    public String typeId;
    /**
     * Never null once onCreate passes its check; an empty name_id means no first unit is chosen
     * yet, and choose then fills this side with the first pick.
     */
    public Model_Unit leftUnit;
    /**
     * Null until the user picks a second unit; every later pick replaces it.
     */
    public Model_Unit rightUnit;
    public List<Model_Unit> units;
    /**
     * Only cleared and refilled, never reassigned, so the list object handed to the grid adapter
     * in onCreate stays the one showCompare updates.
     */
    public List<Model_Unit> chosenUnits = new ArrayList<>();
    public TextView leftName, rightName;
    public RecyclerView leftList, rightList, unitList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, and a failed inflation ends the activity
        // before any view lookup.
        boolean ok = AppUtils.setContentViewSafely(this, R.layout.activity_compare_unit);
        super.onCreate(savedInstanceState);
        if (!ok) {
            finish();
            return;
        }
        try {
            typeId = getIntent().getStringExtra("typeId");
            // With no matching unit the activity closes, because every later step reads leftUnit.
            leftUnit = UnitLookup.unitById(this, getIntent().getStringExtra("name_id"));
            if (leftUnit == null) {
                finish();
                return;
            }
            super.setToolbarTitle(getString(R.string.compare_items));
            leftName = findViewById(R.id.txtLeftName);
            rightName = findViewById(R.id.txtRightName);
            leftList = findViewById(R.id.rvLeft);
            rightList = findViewById(R.id.rvRight);
            unitList = findViewById(R.id.rvUnits);
            leftList.setLayoutManager(new LinearLayoutManager(this));
            rightList.setLayoutManager(new LinearLayoutManager(this));

            // Units of the first unit's type and village; all units while no first unit is set.
            units = TextUtils.isEmpty(leftUnit.name_id) ? AppUtils.getUnitModels(this)
                    : UnitLookup.filterUnits(this, leftUnit.typeId, leftUnit.catId, null);
            unitList.setLayoutManager(new GridLayoutManager(this, AppUtils.computeColumns(this, 150, false)));
            unitList.setAdapter(new MapListAdapter(units, chosenUnits, "Type_Root_Units", this, true, false));
            unitList.addOnItemTouchListener(new RecyclerTouchListener(this, unitList, new RecyclerTouchListener.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The bounds check drops taps whose reported position lies outside units.
                    if (position >= 0 && position < units.size()) choose(units.get(position));
                }

                @Override
                public void onItemLongClick(View view, int position) {
                }
            }));
            // First draw: the right side shows the placeholder title and empty rows until a pick
            // is made.
            showCompare();
        } catch (OutOfMemoryError ignore) {
        } catch (Exception e) {
            // Any other failure is logged and the activity stays open, possibly with only part of
            // its views set up.
            AppUtils.logException(e);
        }
    }

    /**
     * The left side is filled only while it has no name_id, so it never changes once set. Example:
     * opened without a name_id, the first tap sets the left unit, the second sets the right one,
     * and the third replaces the right one.
     */
    public void choose(Model_Unit unit) {
        if (TextUtils.isEmpty(leftUnit.name_id)) leftUnit = unit;
        else rightUnit = unit;
        showCompare();
    }

    public void showCompare() {
        // The chosen units are marked on their cards.
        chosenUnits.clear();
        // The left unit is marked only when it is a real unit, that is, when it has a name_id.
        if (!TextUtils.isEmpty(leftUnit.name_id)) chosenUnits.add(leftUnit);
        if (rightUnit != null) chosenUnits.add(rightUnit);
        // The whole grid redraws, so marks left over from earlier picks disappear.
        unitList.getAdapter().notifyDataSetChanged();

        leftName.setText(leftUnit.name);
        rightName.setText(rightUnit == null ? "Select an item to compare" : rightUnit.name);
        // With no right unit, statsOf gives an empty list, so every left row is paired with an
        // empty type-3 row.
        UnitCompareData data = compare(statsOf(leftUnit), statsOf(rightUnit));
        leftList.setAdapter(new UnitCompareAdapter(this, data.leftModels, leftUnit, true));
        // With no right unit the adapter gets a new empty Model_Unit rather than null.
        rightList.setAdapter(new UnitCompareAdapter(this, data.rightModels, rightUnit == null ? new Model_Unit() : rightUnit, true));
    }

    /**
     * The unit's own stats followed by those of its highest level.
     */
    public static List<SimpleModel> statsOf(Model_Unit unit) {
        List<SimpleModel> stats = new ArrayList<>();
        // A null unit gives an empty list, which compare pairs entirely with empty rows.
        if (unit == null) return stats;
        stats.addAll(unit.getAttrList());
        if (unit.levels != null && unit.levels.size() > 0)
            stats.addAll(unit.levels.get(unit.levels.size() - 1).getAttrList(unit));
        return stats;
    }

    /**
     * Pairs the rows by name; a stat only one side has faces an empty row (type 3). Where both
     * values are numbers, the higher side gets the difference as its compareValue.
     */
    public static UnitCompareData compare(List<SimpleModel> left, List<SimpleModel> right) {
        UnitCompareData data = new UnitCompareData();
        data.leftModels = new ArrayList<>();
        data.rightModels = new ArrayList<>();
        // rest is a copy, so matched rows can be removed without changing the caller's list; what
        // remains afterwards are the right rows that no left row matched.
        List<SimpleModel> rest = new ArrayList<>(right);
        for (SimpleModel l : left) {
            SimpleModel r = null;
            // Every match overwrites r, so when right holds two rows with one name the later one
            // is paired, and the earlier one stays in rest and is appended at the end.
            for (SimpleModel m : rest) if (m.name.equals(l.name)) r = m;
            // With no match r is null, and remove(null) leaves rest unchanged as long as it holds
            // no null entries.
            rest.remove(r);
            addPair(data, l, r);
        }
        // Unmatched right rows follow all left rows, in their original order. Example: left HP,
        // DPS and right DPS, Speed give the pairs HP/empty, DPS/DPS and empty/Speed.
        for (SimpleModel r : rest) addPair(data, null, r);
        return data;
    }

    public static void addPair(UnitCompareData data, SimpleModel l, SimpleModel r) {
        SimpleModel a = copy(l), b = copy(r);
        // A difference is computed only when both sides exist and both are flagged as numbers;
        // otherwise the copies keep SimpleModel's default compareValue.
        if (l != null && r != null && l.isNumber && r.isNumber) {
            float diff = (float) (GameUtils.parseNumber(l.value) - GameUtils.parseNumber(r.value));
            // Each side receives only its lead over the other. Left "120" against right "100"
            // gives diff 20, so left gets 20 and right 0; equal values give 0 to both.
            a.compareValue = Math.max(diff, 0);
            b.compareValue = Math.max(-diff, 0);
        }
        data.leftModels.add(a);
        data.rightModels.add(b);
    }

    /**
     * A copy, so compareValue never reaches the unit's own rows; null gives an empty row.
     */
    public static SimpleModel copy(SimpleModel m) {
        SimpleModel c = new SimpleModel();
        if (m == null) {
            // An empty row is a new SimpleModel whose only set field is typeAtrr 3.
            c.typeAtrr = 3;
            return c;
        }
        // compareValue is not copied, so addPair sets it fresh for each pair.
        c.name = m.name;
        c.value = m.value;
        c.isNumber = m.isNumber;
        c.typeAtrr = m.typeAtrr;
        return c;
    }
}
