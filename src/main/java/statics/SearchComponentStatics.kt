package statics

/** The search feature component and the bundle search component built at start-up. */
object SearchComponentStatics {
    lateinit var featureComponent: featurecomp.FeatureComponent
    lateinit var bundleComponent: instances.InstanceHolder
}
