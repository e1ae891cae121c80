package app.viewmodel

/**
 * Base of the app's use-case runners: holds the subscriptions a run makes, so cancel() can drop
 * them all. As a chat image sharer's error listener (ImageViewerViewModel) it is told of a saved
 * or failed title and of an upload error; those do nothing unless overridden.
 */
open class Mapping {

    val compositeDisposable = cq.a_2()

    /** Disposes every subscription made so far; a later run starts afresh. */
    fun cancel() {
        compositeDisposable.d()
    }

    open fun titleSaved() {}

    open fun titleError() {}

    open fun reportError(error: Throwable) {}
}
