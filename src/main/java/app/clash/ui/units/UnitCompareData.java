/*
 * Pairs a left and a right list of SimpleModel stat rows.
 */
package app.clash.ui.units;

import com.mellaren.of.clans.baselinks.models.units.SimpleModel;

import java.util.List;

public class UnitCompareData {
    public List<SimpleModel> leftModels;
    public List<SimpleModel> rightModels;
}
