package app.session

/** Another name of session.SessionManager2. */
typealias SessionManager2 = session.SessionManager2
