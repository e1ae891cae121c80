package analytics

/** The name ChatConversationFragment gives the analytics pair's holder (components.AppComponent). */
typealias AnalyticsTrackers = components.AppComponent
