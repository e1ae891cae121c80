package app.component

/** Another name of components.AppComponent. */
typealias AppComponent = components.AppComponent
