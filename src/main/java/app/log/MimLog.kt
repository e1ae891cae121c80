package app.log

import app.cache.ListenerRegistry
import app.log.Logger2

/** Holds the app's forest of trees. */
object MimLog {
    val logger: Logger2 get() = ListenerRegistry.defaultListener
}
