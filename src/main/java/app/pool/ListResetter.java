/*
 * Resetter for threadSafeList that clears a released list, so the next acquire gets it empty.
 */
package app.pool;

import java.util.List;

public class ListResetter implements FactoryPools.Resetter {

    @Override
    public void reset(Object object) {
        // Throws ClassCastException for anything that is not a List.
        List list = (List) object;
        list.clear();
    }
}
