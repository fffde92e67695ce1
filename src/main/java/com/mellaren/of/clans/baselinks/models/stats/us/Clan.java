/*
 * Clan data as read from a response, with its war record, its settings and a list of member Player
 * objects. getAttrList hands chosen field names to UnitLookup.reflectModels, get_pic returns the
 * small badge URL, and keep clears most counters and settings while leaving identity data in
 * place.
 */
package com.mellaren.of.clans.baselinks.models.stats.us;

import com.mellaren.of.clans.baselinks.models.units.SimpleModel;

import app.units.UnitLookup;

import java.util.List;

public class Clan {

    public int clanLevel;
    public int clanPoints;
    public int clanVersusPoints;
    public UrlContainer badgeUrls;


    public String description;

    public boolean isWarLogPublic;
    public Location location;
    public int members;

    public String name;
    public int requiredTrophies;
    public String type;

    public String tag;
    public int previousRank;
    public String warFrequency;
    public int warLosses;
    public int warTies;
    public int warWinStreak;
    public int warWins;


    public int rank;

    public List<Player> memberList;

    /**
     * Passes the names in arr, this object and 0 to UnitLookup.reflectModels and returns the list
     * that call produces.
     */
    public List<SimpleModel> getAttrList() {
        String[] arr = {"previousRank", "tag", "name", "description", "badge"};
        List<SimpleModel> list = UnitLookup.reflectModels(arr, this, 0);
        return list;
    }

    /**
     * Returns "" when badgeUrls is null. Otherwise it returns badgeUrls.small, which can itself be
     * null.
     */
    public String get_pic() {
        if (badgeUrls != null) {
            return badgeUrls.small;
        }
        return "";
    }

    /**
     * Sets the war results, type, war frequency, level, points, required trophies and war log flag
     * to zero, empty or false. Name, tag, description, badge, location, members, rank and
     * memberList are left unchanged.
     */
    public void keep() {
        requiredTrophies = 0;
        previousRank = 0;

        warWinStreak = 0;
        warTies = 0;
        warLosses = 0;
        warWins = 0;
        type = "";
        previousRank = 0;
        warFrequency = "";

        clanLevel = 0;
        clanPoints = 0;
        clanVersusPoints = 0;
        isWarLogPublic = false;

    }
}
