package app.search.viewmodel

/** Builds the view model of its kind from three providers (LanriDor's search and pagers triples). */
typealias TeamStateProvider = bundles.ProviderTriple
