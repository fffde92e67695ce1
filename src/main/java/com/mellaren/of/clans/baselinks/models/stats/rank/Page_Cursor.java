/*
 * Wraps the Cursor object. get_paging_after checks both levels for null.
 */
package com.mellaren.of.clans.baselinks.models.stats.rank;

public class Page_Cursor {
    public Cursor cursors;
}
