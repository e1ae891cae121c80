package core

/** The name the chat screens give the app component (components.AppComponent). */
typealias CoreComponent = components.AppComponent
