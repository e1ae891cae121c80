package app.observers

import io.reactivex.observers.DisposableCompletableObserver

/**
 * A disposable Completable observer from two plain callbacks; the error callback defaults to
 * ignoring the error.
 */
class ErrorConsumer(
    private val onCompleteAction: () -> Unit,
    private val onErrorAction: (Throwable) -> Unit,
) : DisposableCompletableObserver() {

    constructor(onCompleteAction: () -> Unit) : this(onCompleteAction, {})

    override fun onComplete() = onCompleteAction()

    override fun onError(e: Throwable) = onErrorAction(e)
}
