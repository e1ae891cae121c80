package reactive

/** Other names of RxJava 2's Single and Completable (zp.t_2, zp.b_2), for Kotlin callers. */
typealias Single<T> = zp.t_2<T>
typealias Completable = zp.b_2
