package config

/**
 * The app settings start-up resolves before tracing starts: the application's ScopeProvider (the
 * application's lazily resolved services are its lifecycle observer, this and its configuration).
 */
typealias AnalyticsSetup = app.settings.ScopeProvider
