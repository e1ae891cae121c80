package app.component

/** The data source the user component's provider hands out, which the use-case executors run against (any of the app's data sources). */
typealias AppComponent = Any
