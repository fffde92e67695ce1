/*
 * Robolectric tests of CynotroApi against a local HTTP server. fetchDesigns and fetchGuides are
 * checked for the ids, categories and types of the Model_Unit lists they return.
 * updateMapViewCount is checked for sending once per id. Most tests share the StubServer that
 * Screens starts once per JVM. The empty-body test swaps the static CYNOTRO_ENDPOINT to its own
 * server and restores it afterwards.
 */
package app.cynotro.units;

import static org.junit.Assert.*;

import app.testing.Screens;

import com.mellaren.of.clans.baselinks.models.units.Model_Unit;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CynotroApiTest {
    /**
     * Projects each element to _id (i = 0), catId (1) or typeId (2). Every element must be a
     * Model_Unit or the cast throws.
     */
    static List<String> fields(List<?> list, int i) {
        List<String> out = new ArrayList<>();
        for (Object o : list) {
            Model_Unit u = (Model_Unit) o;
            out.add(new String[]{u._id, u.catId, u.typeId}[i]);
        }
        return out;
    }

    /** fetchDesigns: the key (town hall + category, else the type alone), the sort sent, each design normalised. */
    @Test
    public void designKeysSortAndNormalising() throws Exception {
        // The returned base URL is also the prefix that relative image paths are expected to gain.
        String base = Screens.startServer();
        List<?> maps = CynotroApi.fetchDesigns("Type_Root_Maps", "war-base", "town-hall-12", "down");
        // With sort "down" the server's order th12w3, th12w1, th12w2 is expected to come back
        // unchanged.
        assertEquals(List.of("th12w3", "th12w1", "th12w2"), fields(maps, 0));
        Model_Unit w1 = (Model_Unit) maps.get(1);
        // After normalising, img is the absolute picture URL and img_tn holds the same value.
        assertEquals(List.of("Type_Root_Maps", "war-base", "town-hall-12", base + "/images/maps/base1.png", w1.img),
                List.of(w1.rootId, w1.catId, w1.typeId, w1.img, w1.img_tn));
        assertEquals(List.of("bh9a", "bh9b"), fields(CynotroApi.fetchDesigns("Type_Root_Maps", "Type_Root_Maps_bb", "builder-hall-9", "new"), 0));
        assertEquals(List.of("wp1", "wp2"), fields(CynotroApi.fetchDesigns("Type_Root_Wp", "Type_Root_Wp", "clash-of-clans-wallpapers", ""), 0));
        // The guide root asked through fetchDesigns yields an empty list, not an exception.
        assertTrue(CynotroApi.fetchDesigns("Type_Root_Guide", "", "town-hall-12", "new").isEmpty());
    }

    /** A server that answers with an empty body gives no designs, not a crash. */
    @Test
    public void emptyAnswerGivesNoDesigns() throws Exception {
        // The endpoint is static and shared with the other tests, so it is saved here and put back
        // in the finally block.
        String endpoint = CynotroApi.CYNOTRO_ENDPOINT;
        // Port 0 lets the system choose a free port, bound to loopback only.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // A length of -1 tells HttpServer to send no response body.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
        CynotroApi.CYNOTRO_ENDPOINT = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            assertTrue(CynotroApi.fetchDesigns("Type_Root_Maps", "war-base", "town-hall-12", "new").isEmpty());
        } finally {
            CynotroApi.CYNOTRO_ENDPOINT = endpoint;
            server.stop(0);
        }
    }

    /** fetchGuides: a hall category becomes the typeId under Cat_Guide_Video_TH / _BB; no category asks for all. */
    @Test
    public void guideCategories() throws Exception {
        // The call returns the shared server's endpoint, which the fetches below use.
        Screens.startServer();
        List<?> all = CynotroApi.fetchGuides("");
        assertEquals(List.of("g1", "g2", "g3", "g4"), fields(all, 0));
        // Hall guides (g1, g2) get the Cat_Guide_Video_TH / _BB category. Other guides keep their
        // own category as both catId and typeId.
        assertEquals(List.of("Cat_Guide_Video_TH", "Cat_Guide_Video_BB", "clan-war", "clan-war"), fields(all, 1));
        assertEquals(List.of("town-hall-12", "builder-hall-9", "clan-war", "clan-war"), fields(all, 2));
    }

    /** updateMapViewCount: a counter is sent once per design, later calls are skipped; no id sends nothing. */
    @Test
    public void viewCountSentOnce() throws Exception {
        Screens.startServer();
        // The second builder-hall-9 design is read before and after. Server state persists across
        // tests in the JVM, so only the difference is checked.
        int before = ((Model_Unit) CynotroApi.fetchDesigns("Type_Root_Maps", "", "builder-hall-9", "").get(1)).viewCount;
        // bh9b twice and an empty id once must add exactly one to its counter.
        for (String id : new String[]{"bh9b", "bh9b", ""})
            CynotroApi.updateMapViewCount(RuntimeEnvironment.getApplication(), id, "viewCount");
        assertEquals(before + 1, ((Model_Unit) CynotroApi.fetchDesigns("Type_Root_Maps", "", "builder-hall-9", "").get(1)).viewCount);
    }
}
