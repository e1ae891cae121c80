package tracking

/** Another name of the product-analytics event tracker, app.tracking.EventTracker. */
typealias AnalyticsTracker = app.tracking.EventTracker
