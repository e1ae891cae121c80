package zp;

/**
 * Renamed name of RxJava 2's Observer, with cq.b_2 as its Disposable.
 */
public interface n_2<T> {

    void onSubscribe(cq.b_2 d);

    void onNext(T value);

    void onError(Throwable e);

    void onComplete();
}
