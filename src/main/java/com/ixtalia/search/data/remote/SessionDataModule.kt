package com.ixtalia.search.data.remote

import firebase.FirebaseTokenProvider
import org.koin.core.context.GlobalContext
import session.SessionManager2
import uk.co.lanridor.data.source.backend.auth.Auth

/**
 * The session's data module: the backend Auth it is built with, and the signed-in session and the
 * FCM token provider, which it takes from Koin's single instances (Koin starts before it is built).
 */
class SessionDataModule(val kind: Int, val supportModule: Any, val auth: Auth) {

    fun sessionManager(): SessionManager2 = GlobalContext.get().get()

    fun firebaseTokenProvider(): FirebaseTokenProvider = GlobalContext.get().get()
}
