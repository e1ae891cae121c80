package shared

/** The analytics pair (Firebase Analytics and the event tracker) the application set up. */
typealias AnalyticsComponent = components.AppComponent
