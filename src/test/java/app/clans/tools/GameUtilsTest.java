/*
 * Unit tests of GameUtils' resource, time and gem-price formulas, checked against fixed worked
 * numbers. The delta 0 demands exact doubles, except for prices, which allow 1e-9.
 */
package app.clans.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** GameUtils' formulas against the worked examples of its own tables and comments. */
public class GameUtilsTest {

    @Test
    public void resourcesToGemsFollowTheCostTables() {
        assertEquals(0, GameUtils.costForAmount(0, false), 0);
        assertEquals(1, GameUtils.costForAmount(100, false), 0);
        assertEquals(3_000, GameUtils.costForAmount(10_000_000, false), 0);
        assertEquals(7_667, GameUtils.costForAmount(25_000_000, false), 0);
        // The true flag gives 2 × 2,267 + 1,200 = 5,734 for 7,000,000, a different result from the
        // false tables.
        assertEquals(2 * 2_267 + 1_200, GameUtils.costForAmount(7_000_000, true), 0);
        assertEquals(0, GameUtils.amountToCost(0), 0);
        assertEquals(5_667, GameUtils.amountToCost(200_000), 0);
        assertEquals(13_001, GameUtils.amountToCost(450_000), 0);
    }

    @Test
    public void timeAndGemsFollowTheLevelTables() {
        assertEquals(0, GameUtils.secondsFromLevel(0, false), 0);
        assertEquals(246, GameUtils.secondsFromLevel(1, false), 0);
        assertEquals(0, GameUtils.levelFromSeconds(0, false), 0);
        assertEquals(1, GameUtils.levelFromSeconds(200, false), 0);
        // 86,400 s is one day and maps to level 260.
        assertEquals(260, GameUtils.levelFromSeconds(86_400, false), 0);
        // Zero units are left out, so one day prints as "1d" and not "1d 0h 0m 0s".
        assertEquals("1d", GameUtils.formatDuration(86_400));
        assertEquals("1h", GameUtils.formatDuration(3_600));
        // 90,061 = 86,400 + 3,600 + 60 + 1, one of each unit.
        assertEquals("1d 1h 1m 1s", GameUtils.formatDuration(90_061));
    }

    @Test
    public void gemPacksAndNumberInput() {
        assertEquals(0, GameUtils.priceForGems(0), 0);
        assertEquals(4.99, GameUtils.priceForGems(500), 1e-9);
        assertEquals(99.99, GameUtils.priceForGems(14_000), 1e-9);
        assertEquals(12.5, GameUtils.parseNumber("12.5"), 0);
        // A grouping comma makes the text unparsable, and parseNumber then returns 0 instead of
        // 1,000.
        assertEquals(0, GameUtils.parseNumber("1,000"), 0);
    }
}
