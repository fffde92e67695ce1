package app.cynotro.units;

import com.mellaren.of.clans.baselinks.models.units.Model_Unit;

import java.util.ArrayList;

/**
 * Captures ArrayList<Model_Unit> as the superclass type argument; callers pass its b.
 */
public final class UnitListToken extends d.f.d.d0.a_2<ArrayList<Model_Unit>> {
}
