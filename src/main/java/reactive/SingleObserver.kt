package reactive

/** RxJava 2's SingleObserver of any value, for the app's multi-purpose observers. */
interface SingleObserver : io.reactivex.SingleObserver<Any>
