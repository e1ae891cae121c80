package functional;

/**
 * Renamed name of RxJava 2's Action (a callback run on completion), without the checked exception.
 */
public interface Action extends io.reactivex.functions.Action {
    @Override
    void run();
}
