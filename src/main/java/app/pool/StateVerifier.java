/*
 * Records whether a pooled object has been released. FactoryPool sets and clears the flag, and
 * throwIfRecycled lets a holder check it before use.
 */
package app.pool;

/**
 * The private constructor means only the nested DefaultStateVerifier can extend this class.
 */
public abstract class StateVerifier {

    private StateVerifier() {
    }

    public abstract void throwIfRecycled();

    public static class DefaultStateVerifier extends StateVerifier {
        /**
         * Volatile so a release on one thread is seen by a check on another.
         */
        public volatile boolean isReleased;

        public DefaultStateVerifier() {
            super();
        }

        @Override
        public void throwIfRecycled() {
            // Throws from the moment release sets the flag until the next acquire clears it.
            if (this.isReleased) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
