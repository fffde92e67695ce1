package d.b.a.v.k;

import static org.junit.Assert.*;

import androidx.core.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class a_2Test {

    static class Item implements a_2.d_2 {
        final d_2.b_2 verifier = new d_2.b_2();
        public d_2 d() { return verifier; }
    }

    /** Lists come back cleared and are handed out again; pooled items are made only when the pool is empty and fail their check once released. */
    @Test
    public void poolsReuseResetItems() {
        Pools.Pool<List<String>> lists = a_2.a();
        List<String> list = lists.acquire();
        list.add("x");
        assertTrue(lists.release(list));
        assertTrue(list.isEmpty());
        assertSame(list, lists.acquire());

        int[] made = {0};
        Pools.Pool<Item> pool = a_2.a(2, () -> { made[0]++; return new Item(); });
        Item item = pool.acquire();
        item.verifier.a();
        pool.release(item);
        assertEquals("Already released", assertThrows(IllegalStateException.class, item.verifier::a).getMessage());
        assertSame(item, pool.acquire());
        item.verifier.a();
        assertEquals(1, made[0]);
    }
}
