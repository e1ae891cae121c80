package logging

import app.cache.ListenerRegistry
import app.log.Logger2

/** Holds the app's forest of trees. */
object Loggers {
    val logger: Logger2 get() = ListenerRegistry.defaultListener
}
