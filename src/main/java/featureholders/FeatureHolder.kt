package featureholders

/** A feature component of the given kind over its dependency, with its provider triple. */
class FeatureHolder(val kind: Int, val dependency: Any?) {
    var triple: Any? = null
}
