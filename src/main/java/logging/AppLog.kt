package logging

/** Holds the app's logger. */
object AppLog {
    @JvmField
    val logger: Logger = Logger.tree
}
