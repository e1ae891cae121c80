// Renamed name of RxJava 2's Disposable.
package disposables

typealias Releasable = io.reactivex.disposables.Disposable
