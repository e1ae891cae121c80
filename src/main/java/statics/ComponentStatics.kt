package statics

/** The team and bundle lookup components built at start-up. */
object ComponentStatics {
    lateinit var teamComponent: modules.IndexedModule
    lateinit var bundleLookupComponent: wrapping.ProviderHolder
}
