package tooltips

/** Another name of the app's configuration as the screens read it (app.settings.ScopeProvider). */
typealias TooltipManager = app.settings.ScopeProvider
