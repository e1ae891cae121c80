package app.graph

/** The name AppNavigation gives the app component with the analytics pair (components.AppComponent). */
typealias AppGraph = components.AppComponent
