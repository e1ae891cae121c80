package routingfactory

import app.routing.ChatRouter
import uk.co.lanridor.LanriDor

/** Builds the chat router over the app's remote configuration repository. */
class ChatRouterFactory {

    fun createChatRouter(): ChatRouter =
        ChatRouter(LanriDor.instance.remoteConfigurationRepositoryComponent.remoteConfigurationRepository()!!)

    companion object {
        @JvmField
        val instance = ChatRouterFactory()
    }
}
