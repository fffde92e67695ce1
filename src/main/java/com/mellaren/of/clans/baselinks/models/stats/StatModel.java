/*
 * Describes one ranking row that can be a clan or a player. isClan decides which by looking at the
 * clan-only counters, and getClan turns a clan row into a Clan object. getPic maps characterId to
 * a unit image URL under the shared image endpoint.
 */
package com.mellaren.of.clans.baselinks.models.stats;

import android.text.TextUtils;

import com.mellaren.of.clans.baselinks.models.stats.us.Clan;
import com.mellaren.of.clans.baselinks.models.stats.us.League;
import com.mellaren.of.clans.baselinks.models.stats.us.Location;
import com.mellaren.of.clans.baselinks.models.stats.us.UrlContainer;

import app.format.NumberFormats;

public class StatModel {
    public UrlContainer badgeUrls;
    public int clanLevel;
    public int clanPoints;
    public int rank;
    public int previousRank;
    public int members;
    public int clanVersusPoints;
    public League league;
    public Location location;
    public String name;
    public String tag;


    public int trophies;
    public int expLevel;
    public int attackWins;
    public int defenseWins;
    public int versusTrophies;
    public int versusBattleWins;
    public Clan clan;
    public String characterId;

    /**
     * When isClan is true, each call builds a new Clan from this row's name, tag, members and
     * badgeUrls and overwrites the clan field. Otherwise it returns the clan field as set, which
     * may be null.
     */
    public Clan getClan() {
        if (isClan()) {
            Clan clan = new Clan();
            clan.name = name;
            clan.tag = tag;
            clan.members = members;
            clan.badgeUrls = badgeUrls;
            this.clan = clan;
        }
        return clan;
    }

    /**
     * A positive value in any of the four counters marks a clan row, so a row where all four are 0
     * counts as a player.
     */
    public boolean isClan() {
        return members > 0 || clanLevel > 0 || clanVersusPoints > 0 || clanPoints > 0;
    }

    /**
     * Returns "" when characterId is null or empty. Otherwise it joins the capitalized parts,
     * renames the King and Pekka codes, and folds digits 1 to 4 into shared image names.
     */
    public String getPic() {
        if (TextUtils.isEmpty(characterId)) {
            return "";
        }
        String char_code = "";
        // A hyphenated id keeps only its first two parts, each capitalized and joined by "_".
        if (characterId.contains("-")) {
            char_code = NumberFormats.capitalize(characterId.split("-")[0]) + "_" + NumberFormats.capitalize(characterId.split("-")[1]);
        } else {
            char_code = NumberFormats.capitalize(characterId);
        }
        if (char_code.equals("King")) {
            char_code = "Barbarian_King";
        }
        if (char_code.equals("Pekka")) {
            char_code = "PEKKA";
        }

        String pic_res = char_code;
        // For example, if lastDigit gives 2 for "Foo_2", replace turns that digit text into "1_2",
        // giving "Foo_1_2". The digits 3 and 4 map to "3_4" the same way.
        int num = NumberFormats.lastDigit(char_code);
        if (num >= 1 && num <= 2) {
            pic_res = char_code.replace(num + "", "1_2");
        }
        if (num >= 3 && num <= 4) {
            pic_res = pic_res.replace(num + "", "3_4");
        }
        return app.cynotro.units.CynotroApi.CYNOTRO_ENDPOINT + "/images/coc/units/" + pic_res + ".png";

    }
}
