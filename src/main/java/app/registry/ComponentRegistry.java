/*
 * Holds static pass-throughs only. reportError hands an error to RxJava's global handler, and each
 * to... method turns a stored int or byte-array column back into WorkManager's type through
 * WorkTypeConverters.
 */
package app.registry;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Renamed name of RxJava 2's RxJavaPlugins: reportError is onError, the global error handler.
 */
public final class ComponentRegistry {

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private ComponentRegistry() {
    }

    public static void reportError(Throwable error) {
        RxJavaPlugins.onError(error);
    }

    // WorkManager's column converters (WorkTypeConverters), as the work-spec queries read them.

    public static androidx.work.WorkInfo.State toState(int value) {
        return androidx.work.impl.model.WorkTypeConverters.intToState(value);
    }

    public static androidx.work.impl.utils.NetworkRequestCompat toNetworkRequest(byte[] bytes) {
        // Kotlin mangles internal members with their module name, so Java has to call the
        // converter by this suffixed name.
        return androidx.work.impl.model.WorkTypeConverters.toNetworkRequest$work_runtime_release(bytes);
    }

    public static androidx.work.NetworkType toNetworkType(int value) {
        return androidx.work.impl.model.WorkTypeConverters.intToNetworkType(value);
    }

    public static java.util.Set<androidx.work.Constraints.ContentUriTrigger> toContentUriTriggers(byte[] bytes) {
        // The bytes are decoded back into a set of content-uri triggers.
        return androidx.work.impl.model.WorkTypeConverters.byteArrayToSetOfTriggers(bytes);
    }

    public static androidx.work.BackoffPolicy toBackoffPolicy(int value) {
        return androidx.work.impl.model.WorkTypeConverters.intToBackoffPolicy(value);
    }

    public static androidx.work.OutOfQuotaPolicy toOutOfQuotaPolicy(int value) {
        return androidx.work.impl.model.WorkTypeConverters.intToOutOfQuotaPolicy(value);
    }
}
