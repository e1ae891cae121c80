package disposables

/** RxJava 2's Disposable under the name the app holds it by. */
typealias Disposable = io.reactivex.disposables.Disposable
