package component

/** Another name of the start-up component of a kind over its module (components.ModuleComponent). */
typealias AppComponent = components.ModuleComponent
