package app.pagers.viewmodel

import session.SessionManager2

/** The signed-in session's token store under the names the create-user result uses (each one stored). */
fun SessionManager2.saveAccessToken(token: String?) {
    setAccessToken(token)
}

fun SessionManager2.saveTokenExpiryTime(expiresAt: Long) {
    setExpiresAt(expiresAt)
}

fun SessionManager2.saveRefreshToken(token: String?) {
    setRefreshToken(token)
}
