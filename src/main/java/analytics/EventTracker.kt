package analytics

/** The analytics event tracker (app.tracking.EventTracker) under the name m_2 kind 4 uses. */
typealias EventTracker = app.tracking.EventTracker
