package graph

/** Another name of components.AppComponent. */
typealias AppComponent = components.AppComponent
