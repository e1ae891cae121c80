package rf;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkTypeConverters;
import androidx.work.impl.utils.NetworkRequestCompat;

import org.koin.core.qualifier.Qualifier;
import org.koin.java.KoinJavaComponent;

import java.io.IOException;
import java.util.Set;

/**
 * The work table's column conversions (handing on to WorkManager's WorkTypeConverters), Koin
 * look-ups from the global container, and the Rx error hook.
 */
public final class ComponentRegistry {
    private ComponentRegistry() {
    }

    public static WorkInfo.State toWorkState(int value) {
        return WorkTypeConverters.intToState(value);
    }

    public static BackoffPolicy toBackoffPolicy(int value) {
        return WorkTypeConverters.intToBackoffPolicy(value);
    }

    public static OutOfQuotaPolicy toOutOfQuotaPolicy(int value) {
        return WorkTypeConverters.intToOutOfQuotaPolicy(value);
    }

    public static NetworkType toNetworkType(int value) {
        return WorkTypeConverters.intToNetworkType(value);
    }

    public static NetworkRequestCompat toNetworkRequestCompat(byte[] bytes) {
        return WorkTypeConverters.toNetworkRequest$work_runtime_release(bytes);
    }

    public static Set<Constraints.ContentUriTrigger> toContentUriTriggers(byte[] bytes) {
        return WorkTypeConverters.byteArrayToSetOfTriggers(bytes);
    }

    public static <T> T resolve(Class<T> clazz) {
        return KoinJavaComponent.get(clazz);
    }

    /** The Koin look-up in its defaults form (mask 6: no qualifier, no parameters). */
    public static <T> T get(Class<T> clazz, Qualifier qualifier, int mask) {
        return KoinJavaComponent.get(clazz, qualifier);
    }

    /** A failure that got no answer from the server: no connection, no host, timed out. */
    public static boolean isNetworkError(Throwable error) {
        return error instanceof IOException;
    }

    public static void onError(Throwable error) {
        io.reactivex.plugins.RxJavaPlugins.onError(error);
    }
}
