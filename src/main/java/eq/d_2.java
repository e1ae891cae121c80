package eq;

/**
 * Renamed name of RxJava 2's Function, its method named apply_2; as an io.reactivex Function and as
 * the app's functional.Function2 (the same thing) apply hands on to apply_2.
 */
public interface d_2<T, R> extends io.reactivex.functions.Function<T, R>, functional.Function2<T, R> {

    R apply_2(T value);

    @Override
    default R apply(T value) {
        return apply_2(value);
    }
}
