// The provider groups the search screens build their view models from (FeatureComponent's).
package app.pager2

/** The providers of the pager view model (FeatureComponent.pagerViewModelProvider). */
typealias PagerViewModelProvider = bundles.ProviderTriple

/** The providers of the secondary search results view model (FeatureComponent.secondarySearchResultsViewModelProvider). */
typealias SecondarySearchResultsViewModelProvider = bundles.ProviderBundle
