package app.cynotro.units;

import com.mellaren.of.clans.baselinks.models.units.Model_Unit;

/**
 * Captures Model_Unit as the superclass type argument; fetchUnits passes its b per entry.
 */
public final class UnitToken extends d.f.d.d0.a_2<Model_Unit> {
}
