/*
 * Maps the clan detail id to Clan Stats and every other id, null included, to Player Stats.
 */
package app.client.core.main.shared.screens.stats.titles;

/**
 * Toolbar title of the stats detail screen for its catId.
 */
public class CategoryTitles {
    public static String titleFor(String catId) {
        return "Cat_Stats_Clans_Detail".equals(catId) ? "Clan Stats" : "Player Stats";
    }
}
