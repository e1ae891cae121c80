package app.log

import app.cache.ListenerRegistry
import app.log.Logger2

/** Holds the app's forest of trees. */
object Logging {
    val logger: Logger2 get() = ListenerRegistry.defaultListener
}
