/*
 * Wraps one CompositeDisposable so a screen can hand the bag to code expecting either a Disposable
 * or a DisposableContainer; every call forwards to it.
 */
package disposables

import io.reactivex.disposables.CompositeDisposable

/** The subscriptions of a screen or model, disposed together (RxJava's CompositeDisposable). */
class DisposableBag : io.reactivex.disposables.Disposable, io.reactivex.internal.disposables.DisposableContainer {
    private val composite = CompositeDisposable()

    override fun add(d: io.reactivex.disposables.Disposable): Boolean = composite.add(d)

    override fun remove(d: io.reactivex.disposables.Disposable): Boolean = composite.remove(d)

    override fun delete(d: io.reactivex.disposables.Disposable): Boolean = composite.delete(d)

    /**
     * clear disposes the held subscriptions but keeps the bag usable. After dispose, any
     * subscription added is disposed at once.
     */
    fun clear() = composite.clear()

    override fun dispose() = composite.dispose()

    override fun isDisposed(): Boolean = composite.isDisposed
}
