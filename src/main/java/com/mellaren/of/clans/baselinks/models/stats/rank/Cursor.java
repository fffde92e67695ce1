/*
 * Holds the after cursor string that get_paging_after reads through Page_Cursor.
 */
package com.mellaren.of.clans.baselinks.models.stats.rank;

public class Cursor {
    public String after;
}
