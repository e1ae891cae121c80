package kk

/** Another name of app.tracking.EventTracker (the event tracker of the analytics pair). */
typealias EventTracker = app.tracking.EventTracker
