package eq;

/**
 * Renamed name of RxJava 2's Action.
 */
public interface a_2 extends io.reactivex.functions.Action {

    @Override
    void run();
}
