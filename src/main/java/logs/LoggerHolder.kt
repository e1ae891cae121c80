package logs

import logging.Logger

/** Holds the app's logger. */
object LoggerHolder {
    @JvmField
    val logger: Logger = Logger.tree
}
