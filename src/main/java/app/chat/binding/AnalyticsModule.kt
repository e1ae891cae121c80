package app.chat.binding

/** The name the advice chat gives the analytics pair's holder (components.AppComponent). */
typealias AnalyticsModule = components.AppComponent
