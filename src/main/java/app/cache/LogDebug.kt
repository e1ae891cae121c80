package app.cache

/** Writes a debug line under the tag. */
fun logDebug(tag: String?, message: String) {
    timber.log.Timber.tag(tag ?: "app").d(message)
}
