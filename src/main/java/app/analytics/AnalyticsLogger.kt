package app.analytics

/** The name the direct chat gives FirebaseAnalyticsEvents (Firebase Analytics plus the event tracker). */
typealias AnalyticsLogger = FirebaseAnalyticsEvents
