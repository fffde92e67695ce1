package d.b.a.v.k;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.List;

/**
 * Pool helpers: acquired objects come from a wrapped pool or a factory, and released ones are
 * reset before going back.
 */
public final class a_2 {
    /**
     * Reset step that does nothing, for pools whose objects need no clearing.
     */
    public static final a_2.e_2<Object> a = new a_2.e_2<Object>() {
        @Override
        public void a(Object instance) {
        }
    };

    /**
     * Raw cast lets the one Object-typed no-op resetter serve every element type.
     */
    public static <T extends a_2.d_2> Pools.Pool<T> a(int poolSize, a_2.b_2<T> factory) {
        return a(new Pools.SynchronizedPool<T>(poolSize), factory, (a_2.e_2<T>) (a_2.e_2) a);
    }

    public static <T> Pools.Pool<List<T>> a() {
        // List pool holding up to 20 lists; new ones are ArrayLists and released ones are cleared.
        return a(new Pools.SynchronizedPool<List<T>>(20), new d.b.a.v.k.b_2(), new d.b.a.v.k.c_2());
    }

    public static <T> Pools.Pool<T> a(Pools.Pool<T> pool, a_2.b_2<T> factory, a_2.e_2<T> resetter) {
        return new a_2.c_2(pool, factory, resetter);
    }

    /**
     * Keeps the released flag of d_2 objects in step: acquire clears it, release sets it.
     */
    public static final class c_2<T> implements Pools.Pool<T> {
        public final a_2.b_2<T> a;
        public final Pools.Pool<T> c;
        public final a_2.e_2<T> b;

        public c_2(Pools.Pool<T> pool, a_2.b_2<T> factory, a_2.e_2<T> resetter) {
            this.c = pool;
            this.a = factory;
            this.b = resetter;
        }

        @Override
        public T acquire() {
            Object result = this.c.acquire();

            // If the wrapped pool yields null, the factory makes a fresh instance.
            if (result == null) {
                result = this.a.a();

                // Level 2 is Log.VERBOSE, so the message only appears when verbose logging is
                // enabled for this tag.
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }

            if (result instanceof a_2.d_2) {
                a_2.d_2 verify = ((a_2.d_2) result);
                d.b.a.v.k.d_2 v = verify.d();
                // This cast requires d() to return a d_2.b_2; any other subclass throws
                // ClassCastException.
                d.b.a.v.k.d_2.b_2 verifier = (d.b.a.v.k.d_2.b_2) v;
                verifier.a = false;
            }

            return (T) result;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof a_2.d_2) {
                a_2.d_2 verify = ((a_2.d_2) instance);
                d.b.a.v.k.d_2 v = verify.d();
                d.b.a.v.k.d_2.b_2 verifier = (d.b.a.v.k.d_2.b_2) v;
                // The flag is set before reset and pooling, so a held reference that checks it
                // fails from then on.
                verifier.a = true;
            }

            // Reset runs before the instance re-enters the pool, so the next acquire gets it
            // cleared.
            this.b.a(instance);
            return this.c.release(instance);
        }
    }

    public interface b_2<T> {

        T a();
    }

    public interface d_2 {

        d.b.a.v.k.d_2 d();
    }

    public interface e_2<T> {

        void a(T instance);
    }
}
