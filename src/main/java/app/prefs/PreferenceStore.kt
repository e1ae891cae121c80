package app.prefs

/** Another name of the signed-in session store, session.SessionManager2. */
typealias PreferenceStore = session.SessionManager2
