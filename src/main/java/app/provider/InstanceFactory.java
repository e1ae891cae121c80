/*
 * Wraps one object as a provider whose get returns that same object on every call. of throws
 * NullPointerException for a null argument, while the constructor stores whatever it is given.
 */
package app.provider;

import di.Lazy;

/**
 * Provider that always returns the same non-null instance.
 */
public final class InstanceFactory implements ScopedProvider, Lazy {

    public static InstanceFactory of(Object instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new InstanceFactory(instance);
    }

    public final Object instance;

    public InstanceFactory(Object instance) {
        this.instance = instance;
    }

    @Override
    public final Object get() {
        return instance;
    }
}
