package remoteconfig

/** Another name of the app configuration over Firebase Remote Config, config.AppConfig. */
typealias RemoteConfigInstance = config.AppConfig
