/*
 * Assembles a KeepSessionUseCase from eight jp.b_2 providers, asking each once per get() in field
 * order and passing the cast results positionally. Every call constructs a new use case, so
 * sharing one instance depends on a caller caching the result.
 */
package session

import com.ixtalia.preferences.UserPreferences
import scheduling.SchedulerProvider
import uk.co.lanridor.usecase.auth.GetRefreshTokenUseCase
import uk.co.lanridor.usecase.auth.RefreshAccessTokenUseCase
import uk.co.lanridor.usecase.common.KeepSessionUseCase
import uk.co.lanridor.usecase.mim.ChatAuthenticateUseCase
import uk.co.lanridor.usecase.mim.ChatConnectUseCase
import uk.co.lanridor.usecase.mim.ChatDisconnectUseCase

/** Builds the session's KeepSessionUseCase from the session data module and the session's use case providers. */
class ChatSessionProvider(
    val module: Any,
    val getRefreshTokenUseCaseProvider: jp.b_2<*>,
    val refreshAccessTokenUseCaseProvider: jp.b_2<*>,
    val sessionStoreProvider: jp.b_2<*>,
    val chatDisconnectUseCaseProvider: jp.b_2<*>,
    val chatConnectUseCaseProvider: jp.b_2<*>,
    val chatAuthenticateUseCaseProvider: jp.b_2<*>,
    val tokenModuleProvider: jp.b_2<*>,
    val authDataSourceProvider: jp.b_2<*>,
) : jp.b_2<KeepSessionUseCase> {
    /**
     * The casts set the required types: sessionStoreProvider must yield UserPreferences,
     * tokenModuleProvider a SchedulerProvider and authDataSourceProvider a SessionManager2. A
     * mismatch throws ClassCastException at this call.
     */
    override fun get(): KeepSessionUseCase = KeepSessionUseCase(
        getRefreshTokenUseCaseProvider.get() as GetRefreshTokenUseCase,
        refreshAccessTokenUseCaseProvider.get() as RefreshAccessTokenUseCase,
        sessionStoreProvider.get() as UserPreferences,
        chatDisconnectUseCaseProvider.get() as ChatDisconnectUseCase,
        chatConnectUseCaseProvider.get() as ChatConnectUseCase,
        chatAuthenticateUseCaseProvider.get() as ChatAuthenticateUseCase,
        tokenModuleProvider.get() as SchedulerProvider,
        authDataSourceProvider.get() as SessionManager2,
    )
}
