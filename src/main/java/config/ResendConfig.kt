package config

/** Another name of the app's configuration as the screens read it (app.settings.ScopeProvider). */
typealias ResendConfig = app.settings.ScopeProvider
