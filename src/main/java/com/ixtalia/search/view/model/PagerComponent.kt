package com.ixtalia.search.view.model

/** Builds the search screen's PagerViewModel (the search triple LanriDor wires). */
typealias PagerComponent = bundles.ProviderTriple
