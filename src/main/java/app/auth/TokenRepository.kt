package app.auth

/** Another name of the signed-in session store (session.SessionManager2), which holds the tokens. */
typealias TokenRepository = session.SessionManager2
