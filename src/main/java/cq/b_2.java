package cq;

/**
 * Renamed name of RxJava 2's Disposable.
 */
public interface b_2 extends io.reactivex.disposables.Disposable {
}
