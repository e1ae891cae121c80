package logging

import app.cache.ListenerRegistry
import app.log.Logger2

/** Holds the app's logger (logger, tree) and its forest of trees (LOGGER). */
object Logs {
    @JvmField
    val logger: Logger = Logger.tree

    @JvmField
    val tree: Logger = Logger.tree

    @JvmField
    val LOGGER: Logger2 = ListenerRegistry.defaultListener
}
