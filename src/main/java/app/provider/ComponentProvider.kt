package app.provider

/** Another name of the indexed provider (wiring.IndexedProvider) a component's data source comes from. */
typealias ComponentProvider = wiring.IndexedProvider
