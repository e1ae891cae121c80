package config

/** The remote configuration loader: current() gives the active RemoteConfigurationModel. */
typealias RemoteConfig = app.routing.ChatRouter
