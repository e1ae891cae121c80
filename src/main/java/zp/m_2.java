package zp;

/**
 * Renamed name of RxJava 2's ObservableSource.
 */
public interface m_2<T> extends io.reactivex.ObservableSource<T> {
}
