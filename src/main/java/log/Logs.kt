package log

import logging.Logger

/** Holds the app's logger. */
object Logs {
    @JvmField
    val logger: Logger = Logger.tree
}
