package events

/** Another name of the app's product-analytics event tracker. */
typealias EventTracker = app.tracking.EventTracker
