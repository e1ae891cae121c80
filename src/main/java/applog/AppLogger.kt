package applog

import logging.Logger

/** Holds the app's logger. */
object AppLogger {
    @JvmField
    val tree: Logger = Logger.tree
}
