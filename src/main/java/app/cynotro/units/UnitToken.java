package app.cynotro.units;

import com.google.gson.reflect.TypeToken;
import com.mellaren.of.clans.baselinks.models.units.Model_Unit;

/**
 * Captures Model_Unit as the superclass type argument; fetchUnits passes its type per entry.
 */
public final class UnitToken extends TypeToken<Model_Unit> {
}
