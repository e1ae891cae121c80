package session

import com.ixtalia.search.data.remote.SessionDataModule

/** A session dependency of the given kind, taken from the session data module: 0 the FCM token provider, 1 Auth. */
class SessionDependencyProvider(val module: Any, val kind: Int) : jp.b_2<Any> {
    override fun get(): Any {
        val dataModule = module as SessionDataModule
        return when (kind) {
            0 -> dataModule.firebaseTokenProvider()
            else -> dataModule.auth
        }
    }
}
