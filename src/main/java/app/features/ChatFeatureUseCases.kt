package app.features

import app.saver.UseCaseExecutor
import providers.ChatProviders

/** The advice chat's chat, team and call executors (ChatFragmentPresenter's chat, media and draft executors). */
class ChatFeatureUseCases {

    fun chatUseCase(): UseCaseExecutor = ChatProviders.instance.chatProvider()

    fun teamUseCase(): UseCaseExecutor = ChatProviders.instance.mediaProvider()

    fun callUseCase(): UseCaseExecutor = ChatProviders.instance.draftProvider()

    companion object {
        @JvmField
        val instance = ChatFeatureUseCases()
    }
}
