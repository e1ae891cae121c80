package scoping;

import provider.Provider2;

/**
 * Wraps a provider so that its get runs once, then caches and returns that first result.
 */
public final class DoubleCheck implements Provider2 {
    /**
     * A private sentinel instead of null, so a delegate that returns null still has that null
     * cached.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider2 delegate;
    public volatile Object instance;

    public static Provider2 provider(Provider2 delegate) {
        // An existing DoubleCheck is returned as it is, so wrapping twice adds no extra layer.
        if (delegate instanceof DoubleCheck) {
            return delegate;
        }
        DoubleCheck doubleCheck = new DoubleCheck();
        doubleCheck.instance = UNINITIALIZED;
        doubleCheck.delegate = delegate;
        return doubleCheck;
    }

    @Override public Object get() {
        Object local = instance;
        if (local == UNINITIALIZED) {
            synchronized (this) {
                // Reads again under the lock, because another thread may have filled the instance
                // while this one waited.
                local = instance;
                if (local == UNINITIALIZED) {
                    local = delegate.get();
                    Object currentInstance = instance;
                    // A recursive get on the same thread re-enters this lock and may store a value
                    // first. A different result from the outer call is an error, and an identical
                    // result is accepted.
                    if (currentInstance != UNINITIALIZED && currentInstance != local) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                                + currentInstance + " & " + local + ". This is likely due to a circular dependency.");
                    }
                    instance = local;
                    /* Null out the reference to the provider. We are never going to need it again, so we
                     * can make it eligible for GC. */
                    delegate = null;
                }
            }
        }
        return local;
    }
}
