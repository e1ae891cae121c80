package applog

import logging.Logger

/** Holds the app's logger, with its plain tag-and-message calls. */
object AppLog {
    @JvmField
    val logger: Logger = Logger.tree

    @JvmField
    val tree: Logger = Logger.tree

    @JvmStatic
    fun log(tag: String, message: String?) = Logger.log(tag, message)

    @JvmStatic
    fun info(tag: String, message: String?) = Logger.info(tag, message)

    @JvmStatic
    fun error(tag: String, message: String?) = Logger.error(tag, message)
}
