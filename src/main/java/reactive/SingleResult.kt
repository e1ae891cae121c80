package reactive

/** RxJava's Single. */
typealias SingleResult<T> = io.reactivex.Single<T>
