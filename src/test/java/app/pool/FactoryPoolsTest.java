/*
 * Robolectric test of FactoryPools. A list pool must clear lists on release and hand the same list
 * out again. An object pool must build items through its factory only when empty and flip each
 * item's StateVerifier on release and acquire.
 */
package app.pool;

import static org.junit.Assert.*;

import androidx.core.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {

    /**
     * Poolable items expose a verifier that the pool marks as released or in use.
     */
    static class Item implements FactoryPools.Poolable {
        final StateVerifier.DefaultStateVerifier verifier = new StateVerifier.DefaultStateVerifier();
        public StateVerifier getVerifier() { return verifier; }
    }

    /** Lists come back cleared and are handed out again; pooled items are made only when the pool is empty and fail their check once released. */
    @Test
    public void poolsReuseResetItems() {
        Pools.Pool<List<String>> lists = FactoryPools.threadSafeList();
        List<String> list = lists.acquire();
        list.add("x");
        // release returns true when the pool keeps the list, and the list is cleared by then.
        assertTrue(lists.release(list));
        assertTrue(list.isEmpty());
        assertSame(list, lists.acquire());

        int[] made = {0};
        // Capacity 2; made counts how often the factory had to build an item.
        Pools.Pool<Item> pool = FactoryPools.threadSafe(2, () -> { made[0]++; return new Item(); });
        Item item = pool.acquire();
        item.verifier.throwIfRecycled();
        pool.release(item);
        // Once released, the check throws with the message "Already released".
        assertEquals("Already released", assertThrows(IllegalStateException.class, item.verifier::throwIfRecycled).getMessage());
        assertSame(item, pool.acquire());
        item.verifier.throwIfRecycled();
        // The second acquire reused the released item, so the factory ran once.
        assertEquals(1, made[0]);
    }
}
