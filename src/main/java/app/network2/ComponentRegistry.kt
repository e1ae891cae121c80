package app.network2

/** Another name of the registry of the components built at start-up (registry.ComponentRegistry). */
typealias ComponentRegistry = registry.ComponentRegistry
