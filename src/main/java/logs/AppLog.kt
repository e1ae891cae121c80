package logs

import app.cache.ListenerRegistry
import app.log.Logger2

/** Holds the app's forest of trees. */
object AppLog {
    @JvmField
    val logger: Logger2 = ListenerRegistry.defaultListener
}
