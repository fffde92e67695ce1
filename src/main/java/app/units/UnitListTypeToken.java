package app.units;

import com.mellaren.of.clans.baselinks.models.units.Model_Unit;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type token for a list of units.
 */
public final class UnitListTypeToken extends TypeToken<ArrayList<Model_Unit>> {
}
