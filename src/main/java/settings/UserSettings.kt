package settings

/** The app's user-facing settings the chats tab reads: app.settings.ScopeProvider. */
typealias UserSettings = app.settings.ScopeProvider
