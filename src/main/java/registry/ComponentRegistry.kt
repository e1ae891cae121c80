package registry

import components.ModuleComponent
import navigation.NavComponents
import scoped.ScopedComponent

/** The navigation, user and remote components built at start-up. */
object ComponentRegistry {
    lateinit var navComponents: NavComponents
    lateinit var component: ModuleComponent
    lateinit var remoteComponent: ScopedComponent
}
