package app.session

/** Another name of the signed-in session store, session.SessionManager2. */
typealias SessionManager = session.SessionManager2
