package eq;

/**
 * Renamed name of RxJava 2's Consumer; the app's functional.Consumer is the same thing.
 */
public interface c_2<T> extends io.reactivex.functions.Consumer<T>, functional.Consumer<T> {

    @Override
    void accept(T value);
}
