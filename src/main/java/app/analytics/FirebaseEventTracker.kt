package app.analytics

/** Another name of the app's analytics (FirebaseAnalyticsEvents), as the advice chat presenter takes them. */
typealias FirebaseEventTracker = FirebaseAnalyticsEvents
