package app.analytics

/** The analytics a send-message presenter logs its sends to; other name of FirebaseAnalyticsEvents. */
typealias EventTracker = FirebaseAnalyticsEvents
