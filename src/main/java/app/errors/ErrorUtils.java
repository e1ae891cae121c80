package app.errors;

import io.reactivex.exceptions.Exceptions;

/**
 * Renamed name of RxJava 2's Exceptions: wrap is propagate (rethrows unchecked, wraps checked).
 */
public final class ErrorUtils {

    private ErrorUtils() {
    }

    public static RuntimeException wrap(Throwable error) {
        return Exceptions.propagate(error);
    }
}
