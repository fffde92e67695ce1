/*
 * Factory for threadSafeList that makes the empty ArrayLists handed out when the pool has none.
 */
package app.pool;

import java.util.ArrayList;

public class ListFactory implements FactoryPools.Factory {
    @Override
    public Object create() {
        // Each new pooled list is an empty ArrayList.
        return new ArrayList();
    }
}
