package tn

/** Another name of the signed-in session store, session.SessionManager2. */
typealias SessionManager2 = session.SessionManager2
