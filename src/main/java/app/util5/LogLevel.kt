package app.util5

/**
 * Log levels in rising order of severity; level holds the android.util.Log priority.
 */
enum class LogLevel(val level: Int) {
    VERBOSE(2),
    DEBUG(3),
    INFO(4),
    WARN(5),
    ERROR(6)
}
