package disposables

import io.reactivex.disposables.Disposable

/** RxJava 2's CompositeDisposable under the name the app holds it by. */
class CompositeDisposable : Disposable {
    private val delegate = io.reactivex.disposables.CompositeDisposable()

    fun add(disposable: Disposable): Boolean = delegate.add(disposable)

    fun clear() = delegate.clear()

    override fun dispose() = delegate.dispose()

    override fun isDisposed(): Boolean = delegate.isDisposed
}
