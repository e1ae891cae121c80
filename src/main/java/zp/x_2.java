package zp;

/**
 * Renamed name of RxJava 2's SingleSource.
 */
public interface x_2<T> extends io.reactivex.SingleSource<T> {
}
