package component

/** The module a start-up component is built over (ModuleComponent's module: any of the app's modules). */
typealias ComponentDependencies = Any
