package binding

/** The name ConversationFragment gives the analytics pair's holder (components.AppComponent). */
typealias AnalyticsComponent = components.AppComponent
