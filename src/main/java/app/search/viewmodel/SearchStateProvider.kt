package app.search.viewmodel

/** Builds the search results view model of its kind from the search use-case providers (LanriDor's search bundles). */
typealias SearchStateProvider = bundles.ProviderBundle
