package logs

import timber.log.Timber

/** The app's logger (Timber). */
object LogHub {
    val logger: Timber.Forest get() = Timber.Forest
}
