package usecase

import io.reactivex.disposables.CompositeDisposable

/**
 * A use case that runs its work in subscriptions it keeps until cancel(); the result of each run
 * goes to the callback given to execute.
 */
abstract class DisposableUseCase<R> {

    protected val compositeDisposable = CompositeDisposable()

    abstract fun execute(onResult: (R) -> Unit)

    /** Drops the running work; the use case can execute again afterwards. */
    fun cancel() {
        compositeDisposable.clear()
    }
}
