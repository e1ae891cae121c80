package zp;

/**
 * Renamed name of RxJava 2's CompletableSource.
 */
public interface d_2 extends io.reactivex.CompletableSource {
}
