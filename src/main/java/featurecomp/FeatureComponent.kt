package featurecomp

/** A feature component of the given kind with a provider triple and two provider bundles. */
class FeatureComponent(val kind: Int) {
    var triple: Any? = null
    var primaryBundle: Any? = null
    var secondaryBundle: Any? = null

    // The providers under the names the search screens read them by.
    val searchStateProvider: Any?
        get() = primaryBundle

    val secondarySearchResultsViewModelProvider: Any?
        get() = secondaryBundle

    val teamStateProvider: Any?
        get() = triple

    val pagerViewModelProvider: Any?
        get() = triple
}
