package registry

import components.ModuleComponent

/** Holds the pagers data component that PagersDataInjector builds. */
object PagersComponentHolder {
    lateinit var component: ModuleComponent
}
