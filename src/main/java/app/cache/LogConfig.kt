package app.cache

/** The app's logger under the name the direct chat reads it. */
object LogConfig {
    @JvmField
    val logger: logging.Logger = logs.LoggerHolder.logger
}
