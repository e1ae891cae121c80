package identity

import app.routing.ChatRouter
import org.koin.java.KoinJavaComponent

/** Hands out the app's chat router, the one Koin holds. */
class ChatIdentityProvider private constructor() {
    val chatRouter: ChatRouter
        get() = KoinJavaComponent.get(ChatRouter::class.java)

    companion object {
        @JvmStatic
        val instance = ChatIdentityProvider()
    }
}
