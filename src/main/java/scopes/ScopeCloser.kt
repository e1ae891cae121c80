package scopes

/** Another name of the network connectivity monitor (app.network2.ConnectivityMonitor). */
typealias ScopeCloser = app.network2.ConnectivityMonitor
