package lambdas

/** Another name of app.cache.ListenerRegistry. */
typealias ListenerRegistry = app.cache.ListenerRegistry
