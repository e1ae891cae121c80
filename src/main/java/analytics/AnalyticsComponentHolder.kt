package analytics

import components.ModuleComponent

/** The analytics component, set at start-up: its module holds the Firebase analytics and the event tracker. */
object AnalyticsComponentHolder {

    @JvmStatic
    lateinit var component: ModuleComponent
}
