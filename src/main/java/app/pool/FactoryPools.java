/*
 * Wraps an androidx Pools.Pool so that acquire falls back to a Factory when the wrapped pool is
 * empty, and release runs a Resetter before handing the object back. Poolable objects carry a
 * DefaultStateVerifier whose isReleased flag the wrapper turns off on acquire and on at release,
 * so throwIfRecycled can catch use after release. threadSafe and threadSafeList build these
 * wrappers around a SynchronizedPool.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.List;

/**
 * Pool helpers: acquired objects come from a wrapped pool or a factory, and released ones are
 * reset before going back.
 */
public final class FactoryPools {
    /**
     * Reset step that does nothing, for pools whose objects need no clearing.
     */
    public static final FactoryPools.Resetter<Object> EMPTY_RESETTER = new FactoryPools.Resetter<Object>() {
        @Override
        public void reset(Object instance) {
        }
    };

    /**
     * Raw cast lets the one Object-typed no-op resetter serve every element type.
     */
    public static <T extends FactoryPools.Poolable> Pools.Pool<T> threadSafe(int poolSize, FactoryPools.Factory<T> factory) {
        // poolSize caps how many released objects are kept.
        return build(new Pools.SynchronizedPool<T>(poolSize), factory, (FactoryPools.Resetter<T>) (FactoryPools.Resetter) EMPTY_RESETTER);
    }

    public static <T> Pools.Pool<List<T>> threadSafeList() {
        // List pool holding up to 20 lists; new ones are ArrayLists and released ones are cleared.
        return build(new Pools.SynchronizedPool<List<T>>(20), new ListFactory(), new ListResetter());
    }

    public static <T> Pools.Pool<T> build(Pools.Pool<T> pool, FactoryPools.Factory<T> factory, FactoryPools.Resetter<T> resetter) {
        // A raw FactoryPool is created, so T is not checked here.
        return new FactoryPools.FactoryPool(pool, factory, resetter);
    }

    /**
     * Keeps the released flag of StateVerifier objects in step: acquire clears it, release sets it.
     */
    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final FactoryPools.Factory<T> factory;
        public final Pools.Pool<T> pool;
        public final FactoryPools.Resetter<T> resetter;

        public FactoryPool(Pools.Pool<T> pool, FactoryPools.Factory<T> factory, FactoryPools.Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // This is null when the wrapped pool holds nothing.
            T result = this.pool.acquire();

            // If the wrapped pool yields null, the factory makes a fresh instance.
            if (result == null) {
                result = this.factory.create();

                // The message only appears when verbose logging is
                // enabled for this tag.
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }

            if (result instanceof FactoryPools.Poolable) {
                // This cast requires getVerifier() to return a DefaultStateVerifier; any other subclass throws
                // ClassCastException.
                StateVerifier.DefaultStateVerifier verifier = (StateVerifier.DefaultStateVerifier) ((FactoryPools.Poolable) result).getVerifier();
                // The flag is cleared on every acquire, for new and reused objects alike, so
                // throwIfRecycled passes while the caller holds the object.
                verifier.isReleased = false;
            }

            return result;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof FactoryPools.Poolable) {
                StateVerifier.DefaultStateVerifier verifier = (StateVerifier.DefaultStateVerifier) ((FactoryPools.Poolable) instance).getVerifier();
                // The flag is set before reset and pooling, so a held reference that checks it
                // fails from then on.
                verifier.isReleased = true;
            }

            // Reset runs before the instance re-enters the pool, so the next acquire gets it
            // cleared.
            this.resetter.reset(instance);
            // The wrapped pool's answer is returned. SynchronizedPool answers false when it is
            // full, and the reset object is then dropped; releasing an instance that is already
            // pooled makes it throw IllegalStateException.
            return this.pool.release(instance);
        }
    }

    /**
     * Makes a new object when the pool is empty.
     */
    public interface Factory<T> {

        T create();
    }

    /**
     * An object whose released state the pool tracks through getVerifier.
     */
    public interface Poolable {

        StateVerifier getVerifier();
    }

    /**
     * Clears an object before it goes back into the pool.
     */
    public interface Resetter<T> {

        void reset(T instance);
    }
}
