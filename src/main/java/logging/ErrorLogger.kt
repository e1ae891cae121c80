package logging

import timber.log.Timber

/** Logs a stream's error (the kind names the stream). */
class ErrorLogger(val kind: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error, "stream %d failed", kind)
    }
}
