package logging

import app.cache.ListenerRegistry
import app.log.Logger2

/** Holds the app's forest of trees (logger) and the logger over it (tree). */
object Logging {
    @JvmField
    val logger: Logger2 = ListenerRegistry.defaultListener

    @JvmField
    val tree: Logger = Logger.tree
}
