package app.registry;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Renamed name of RxJava 2's RxJavaPlugins: reportError is onError, the global error handler.
 */
public final class ComponentRegistry {

    private ComponentRegistry() {
    }

    public static void reportError(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
