package app.cynotro.units;

import com.google.gson.reflect.TypeToken;
import com.mellaren.of.clans.baselinks.models.units.Model_Unit;

import java.util.ArrayList;

/**
 * Captures ArrayList<Model_Unit> as the superclass type argument.
 */
public final class UnitListToken extends TypeToken<ArrayList<Model_Unit>> {
}
