package network

/** Another name of the network connectivity monitor (app.network2.ConnectivityMonitor), as the module registers it. */
typealias ApiClient = app.network2.ConnectivityMonitor
