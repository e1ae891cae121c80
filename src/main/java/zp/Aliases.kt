package zp

/** Other names of RxJava 2's Single, Completable and Observable (zp.t_2, zp.b_2, zp.l_2). */
typealias Single<T> = t_2<T>
typealias Completable = b_2
typealias Observable<T> = l_2<T>
