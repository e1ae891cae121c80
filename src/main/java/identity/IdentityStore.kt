package identity

import chatlist.BackgroundChatListUseCase

/** The identity component the background chat list use case comes from (one for the app). */
object IdentityStore {
    val component = Component()

    class Component {
        fun provideInstance(): BackgroundChatListUseCase = BackgroundChatListUseCase()
    }
}
