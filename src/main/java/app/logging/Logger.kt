package app.logging

/**
 * Logger names used over two libraries' loggers: withTag(tag) writes to the app's forest
 * (logging.Logger), get() and tagWithPrefix(tag) are WorkManager's logger.
 */
object Logger {
    class Tagged(private val tag: String) {
        fun w(message: String) = logging.Logger.warn(tag, message)
    }

    @JvmStatic
    fun withTag(tag: String) = Tagged(tag)

    @JvmStatic
    fun get(): androidx.work.Logger = androidx.work.Logger.get()

    @JvmStatic
    fun tagWithPrefix(tag: String): String = androidx.work.Logger.tagWithPrefix(tag)
}
