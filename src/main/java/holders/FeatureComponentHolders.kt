package holders

/** The pagers and bundle feature components built at start-up. */
object FeatureComponentHolders {
    var pagersFeature: Any? = null
    var bundleFeature: featureholders.FeatureHolder? = null
}
