/*
 * Envelope for a stats response. It holds either a page of StatModel items with a paging cursor or
 * a single clan or player, together with error details, a status code that defaults to 0, a
 * success flag and a message.
 */
package com.mellaren.of.clans.baselinks.models.stats.rank;

import com.mellaren.of.clans.baselinks.models.stats.StatModel;
import com.mellaren.of.clans.baselinks.models.stats.us.Clan;
import com.mellaren.of.clans.baselinks.models.stats.us.Player;

import java.util.List;

public class Api_Stats_Res_US {
    public List<StatModel> items;

    public Page_Cursor paging;

    public Clan clan;
    public Player player;

    public ErrorModel error;
    public int statusCode = 0;
    public boolean isSuccessful;
    public String message;

    /**
     * Returns the after cursor, or null when paging or its cursors are absent, so callers must
     * handle null.
     */
    public String get_paging_after() {
        if (paging != null && paging.cursors != null) {
            return paging.cursors.after;
        }
        return null;
    }
}
