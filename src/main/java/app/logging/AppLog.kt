package app.logging

import app.cache.ListenerRegistry
import app.log.Logger2

/**
 * The chat client's logger: the app's forest (app.log.Logger2), which hands each call on to every
 * planted tree.
 */
object AppLog {
    val logger: Logger2 get() = ListenerRegistry.defaultListener
}
