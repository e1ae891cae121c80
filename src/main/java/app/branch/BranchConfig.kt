package app.branch

/** Another name of the analytics events (app.analytics.AnalyticsEvents) the Branch component reports with. */
typealias BranchConfig = app.analytics.AnalyticsEvents
