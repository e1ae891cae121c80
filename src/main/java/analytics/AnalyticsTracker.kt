package analytics

import app.analytics.AnalyticsEvents

/** The app's analytics events (FirebaseAnalyticsEvents is the one in use). */
typealias AnalyticsTracker = AnalyticsEvents

/** A file uploaded from [source] to so many users, teams and advices. */
fun AnalyticsEvents.trackEvent(source: String?, userCount: Int, teamCount: Int, adviceCount: Int) =
    logFileUploaded(source, userCount, teamCount, adviceCount)
