package lambdas

/**
 * The registry of log listeners (app.cache.ListenerRegistry) as the listener functions read it:
 * the listener list, the lock they are called under (the list itself) and the default listener.
 */
object ListenerRegistry {
    val listeners: java.util.ArrayList<*> get() = app.cache.ListenerRegistry.listeners

    val lock: Any get() = app.cache.ListenerRegistry.listeners

    val defaultObserver: app.log.Logger2 get() = app.cache.ListenerRegistry.defaultListener
}
