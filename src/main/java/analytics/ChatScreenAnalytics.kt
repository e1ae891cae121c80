package analytics

/** The chat screens' analytics events (app.analytics.FirebaseAnalyticsEvents). */
typealias ChatScreenAnalytics = app.analytics.FirebaseAnalyticsEvents
