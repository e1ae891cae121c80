package tracking

/** The analytics pair (Firebase Analytics and the event tracker) under the name screens cast to. */
typealias AnalyticsHolder = components.AppComponent
