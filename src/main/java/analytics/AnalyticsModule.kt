package analytics

/** Another name of the application's analytics pair (Firebase Analytics and the event tracker), components.AppComponent. */
typealias AnalyticsModule = components.AppComponent
