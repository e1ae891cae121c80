package app.provider;

import di.Lazy;
import inject.Provider2;

/**
 * Provider that calls the wrapped provider only once and caches its value.
 *
 * <p>This implementation uses the {@code double-check idiom} for lazily initializing the value.</p>
 */
public final class MemoizedProvider implements Provider2, Lazy {

    /**
     * Returns a new {@link MemoizedProvider} which decorates the given {@code provider} and caches
     * its value.
     *
     * @param provider the provider to decorate
     * @return a {@link MemoizedProvider} decorating {@code provider}
     */
    public static Provider2 of(ScopedProvider provider) {
        // Returns the argument unchanged when it is already memoized, so wrapping twice never adds
        // a second cache layer. The cast to Object lets this check compile against the
        // ScopedProvider parameter type.
        if ((Object) provider instanceof MemoizedProvider) {
            return provider;
        }
        return new MemoizedProvider(provider);
    }

    /**
     * Sentinel that no provider can return, so a null result is cached like any other value.
     */
    public static final Object UNINITIALIZED = new Object();

    /**
     * The {@link Provider2} used to call {@link Provider2#get()} while no value is cached yet.
     * Once the value is cached, this field is {@code null}.
     */
    public volatile Provider2 provider;

    public volatile Object value = UNINITIALIZED;

    public MemoizedProvider(Provider2 provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Object o;
        // Fast path: one volatile read, and no lock once a value is cached.
        if ((o = value) == UNINITIALIZED) {
            synchronized (this) {
                o = value;
                if (o == UNINITIALIZED) {
                    // The lock is reentrant, so this call may re-enter get() on the same thread
                    // and store a value before returning.
                    o = provider.get();
                    Object m = value;
                    // A recursive call that cached a different object means two results exist for
                    // one scope, so it fails instead of silently overwriting.
                    if (m != UNINITIALIZED && m != o) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning "
                                + "different results: " + m + " & " + o + ". This is likely due to a "
                                + "circular dependency.");
                    }
                    value = o;
                    // Released only after value is set; later calls never reach this branch, so
                    // the null provider is never dereferenced.
                    provider = null;
                }
            }
        }
        return o;
    }
}
