package disposables

import io.reactivex.disposables.CompositeDisposable

/** The subscriptions of a screen or model, disposed together (RxJava's CompositeDisposable). */
class DisposableBag : io.reactivex.disposables.Disposable {
    private val composite = CompositeDisposable()

    fun add(d: io.reactivex.disposables.Disposable): Boolean = composite.add(d)

    fun clear() = composite.clear()

    override fun dispose() = composite.dispose()

    override fun isDisposed(): Boolean = composite.isDisposed
}
