package session

/** Another name of app.connection.SessionStore. */
typealias SessionStore = app.connection.SessionStore
