/*
 * Data holder for one unit ability, filled by Gson: a name plus its levels.
 */
package com.mellaren.of.clans.baselinks.models.units.sub;

import java.util.List;

/**
 * A unit's ability (the units JSON's objAbility): its name and its levels.
 */
public class Ability {
    /**
     * Read as-is from the JSON; stays null when the key is absent.
     */
    public String ability_name;
    public List<AbilityLevel> ability_levels;
}
