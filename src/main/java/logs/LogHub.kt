package logs

import app.cache.ListenerRegistry
import app.log.Logger2

/** The app's logger: the forest logger that ListenerRegistry holds. */
object LogHub {
    val logger: Logger2 get() = ListenerRegistry.defaultListener
}
