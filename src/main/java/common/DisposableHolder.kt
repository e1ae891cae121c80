package common

/** Holds the handle of running work until it is disposed (ViewActionRunnable kind 2 disposes it once). */
interface DisposableHolder {

    var disposable: Handle?

    /** Stops the work; reason is passed on to whoever stops it. */
    fun interface Handle {
        fun dispose(reason: Any?)
    }
}
