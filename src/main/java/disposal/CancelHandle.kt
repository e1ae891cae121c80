package disposal

/** RxJava 2's Disposable. */
typealias CancelHandle = io.reactivex.disposables.Disposable
