package app.client.core.main.shared.screens.stats.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.testing.Screens;

import com.mellaren.of.clans.baselinks.models.stats.rank.Api_Stats_Res_US;

import org.junit.Test;

public class StatsRepositoryTest {

    /** The catId picks clan or player lookup, a '#' tag is sent encoded; an unknown tag's 404 answer is parsed. */
    @Test
    public void fetchesClanByCatIdAndParsesNotFound() throws Exception {
        Screens.startServer();
        Api_Stats_Res_US clan = StatsRepository.fetchStats("#P9RRV9PG", "Cat_Stats_Clans_Detail");
        assertEquals(200, clan.statusCode);
        assertEquals("Stub Clan", clan.clan.name);
        assertNull(clan.player);

        Api_Stats_Res_US missing = StatsRepository.fetchStats("P9RRV9PG", "Cat_Stats_Players_Detail");
        assertEquals(404, missing.statusCode);
        assertEquals("notFound", missing.error.reason);
        assertNull(missing.player);
    }
}
