/*
 * Player profile data: counters, the player's clan and league, achievement, troop, hero and spell
 * lists, and legend season stats. getAttrList hands chosen field names to
 * UnitLookup.reflectModels, and keep clears a set of history counters while leaving identity and
 * current values in place.
 */
package com.mellaren.of.clans.baselinks.models.stats.us;

import com.mellaren.of.clans.baselinks.models.units.SimpleModel;

import app.units.UnitLookup;

import java.util.List;

public class Player {

    public List<Achievement> achievements;
    public int attackWins;
    public Clan clan;

    public int rank;
    public String role;
    public int expLevel;
    public League league;


    public int trophies;
    public int bestTrophies;

    public int warStars;

    public int builderHallLevel;
    public int versusTrophies;
    public int bestVersusTrophies;


    public int donations;
    public int donationsReceived;
    public String tag;
    public int townHallLevel;
    public int previousRank;
    public String name;

    public int versusBattleWins;

    public List<PlayerItemLevel> troops;

    public List<PlayerItemLevel> heroes;
    public List<PlayerItemLevel> spells;

    public int defenseWins;

    public int clanRank;
    public int previousClanRank;

    public Legend_Stat legendStatistics;


    /**
     * Passes three names, this object and 0 to UnitLookup.reflectModels and returns the list that
     * call produces.
     */
    public List<SimpleModel> getAttrList() {
        String[] arr = {"previousRank", "tag", "name"};
        List<SimpleModel> list = UnitLookup.reflectModels(arr, this, 0);
        return list;
    }

    /**
     * Zeroes win counts, best trophies, war stars, hall levels and previous ranks. Trophies,
     * versusTrophies, donations, name, tag, clan, league and all lists are left unchanged.
     */
    public void keep() {
        attackWins = 0;
        defenseWins = 0;
        versusBattleWins = 0;
        bestTrophies = 0;
        bestVersusTrophies = 0;
        previousRank = 0;
        warStars = 0;
        townHallLevel = 0;
        builderHallLevel = 0;
        previousClanRank = 0;

    }
}
