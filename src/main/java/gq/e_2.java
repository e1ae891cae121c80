package gq;

import io.reactivex.functions.Action;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

/**
 * Renamed name of RxJava 2's ObjectHelper and Functions: b requireNonNull, d the empty action,
 * f the always-true predicate.
 */
public final class e_2 {

    public static final Action d = Functions.EMPTY_ACTION;
    public static final Predicate<Object> f = Functions.alwaysTrue();

    private e_2() {
    }

    public static <T> T b(T object, String message) {
        return ObjectHelper.requireNonNull(object, message);
    }
}
