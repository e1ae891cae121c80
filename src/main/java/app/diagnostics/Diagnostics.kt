package app.diagnostics

import timber.log.Timber

/** Logs an error under the given tag. */
fun err(tag: String, message: String) {
    Timber.tag(tag).e(message)
}
