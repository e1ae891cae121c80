package u30

/** The app settings (Koin's one ScopeProvider) under the name the edit team screen casts them to. */
typealias ImageLoaderConfig = app.settings.ScopeProvider
