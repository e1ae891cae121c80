package session

/** The signed-in user's session settings as the chats tab reads them (the same ScopeProvider). */
typealias UserSession = app.settings.ScopeProvider
