package base

import io.reactivex.disposables.CompositeDisposable

/** A use case whose running work is held until cancel(). */
abstract class UseCase {

    protected val compositeDisposable = CompositeDisposable()

    /** Drops the running work. */
    fun cancel() {
        compositeDisposable.clear()
    }
}
