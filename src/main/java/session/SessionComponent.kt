package session

import uk.co.lanridor.usecase.common.KeepSessionUseCase

/** The session's providers, assigned one by one at start-up. */
class SessionComponent : AppComponentHolder {
    lateinit var authRepositoryProvider: jp.b_2<*>
    lateinit var authDataSourceProvider: jp.b_2<*>
    lateinit var getRefreshTokenUseCaseProvider: jp.b_2<*>
    lateinit var refreshAccessTokenUseCaseProvider: jp.b_2<*>
    lateinit var sessionStoreProvider: jp.b_2<*>
    lateinit var mimDataSourceProvider: jp.b_2<*>
    lateinit var chatDisconnectUseCaseProvider: jp.b_2<*>
    lateinit var chatConnectUseCaseProvider: jp.b_2<*>
    lateinit var chatSessionProvider: jp.b_2<*>

    /** The one KeepSessionUseCase of the session (chatSessionProvider builds it once). */
    override val keepSessionUseCase: KeepSessionUseCase
        get() = chatSessionProvider.get() as KeepSessionUseCase

    override fun keepSessionUseCase(): KeepSessionUseCase = keepSessionUseCase

    /** The backend use cases' KeepSessionUseCase: the same one session. */
    val backendKsuc: KeepSessionUseCase
        get() = keepSessionUseCase

    /** Injects a user row's avatar loader. */
    fun inject(holder: uk.co.lanridor.screen.select.UserViewHolder) {
        holder.presenter = app.ui3.ChatViewHolderUtils()
    }

    /** Injects a user miniature's avatar loader. */
    fun inject(holder: uk.co.lanridor.screen.select.UserMiniatureViewHolder) {
        holder.avatarLoader = app.ui3.ChatViewHolderUtils()
    }

    /** The objects the push messaging service reads (its cards handler); set at start-up. */
    lateinit var instance: graph.AppComponent
}
