package features

/** The bundle details and TelneRix components built at start-up. */
object FeatureStatics {
    lateinit var bundleDetailsComponent: wrapping.ProviderHolder
    lateinit var telneRixComponent: boxes.ComponentBox
}
