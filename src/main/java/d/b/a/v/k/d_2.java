package d.b.a.v.k;

/**
 * The private constructor means only the nested b_2 can extend this class.
 */
public abstract class d_2 {

    private d_2() {
    }

    public abstract void a();

    public static class b_2 extends d_2 {
        /**
         * Volatile so a release on one thread is seen by a check on another.
         */
        public volatile boolean a;

        public b_2() {
            super();
        }

        @Override
        public void a() {
            if (this.a) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
