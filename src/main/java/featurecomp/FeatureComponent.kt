package featurecomp

/** A feature component of the given kind with a provider triple and two provider bundles. */
class FeatureComponent(val kind: Int) {
    var triple: Any? = null
    var primaryBundle: Any? = null
    var secondaryBundle: Any? = null
}
