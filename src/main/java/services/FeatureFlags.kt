package services

/** The measurement service's feature flags (app.analytics3.ServiceFactory.settings reads them). */
object FeatureFlags {
    class Flag(val name: String, val defaultValue: Boolean)

    @JvmField
    val TRIGGERS = Flag("measurement.triggers", false)
}
