package eq;

/**
 * Renamed name of RxJava 2's Function; the app's functional.Function2 is the same thing.
 */
public interface d_2<T, R> extends io.reactivex.functions.Function<T, R>, functional.Function2<T, R> {

    @Override
    R apply(T value);
}
