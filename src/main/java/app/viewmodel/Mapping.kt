package app.viewmodel

/**
 * Base of the app's use-case runners: holds the subscriptions a run makes, so cancel() can drop
 * them all.
 */
open class Mapping {

    val compositeDisposable = cq.a_2()

    /** Disposes every subscription made so far; a later run starts afresh. */
    fun cancel() {
        compositeDisposable.d()
    }
}
