package chatanalytics

/** The chat screens' analytics events (Firebase Analytics and the event tracker). */
typealias ChatAnalytics = app.analytics.FirebaseAnalyticsEvents
