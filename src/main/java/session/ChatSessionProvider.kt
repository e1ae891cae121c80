package session

/** Builds the chat session from the session data module and the session's use case providers. */
class ChatSessionProvider(
    val module: Any,
    val getRefreshTokenUseCaseProvider: jp.b_2<*>,
    val refreshAccessTokenUseCaseProvider: jp.b_2<*>,
    val sessionStoreProvider: jp.b_2<*>,
    val chatDisconnectUseCaseProvider: jp.b_2<*>,
    val chatConnectUseCaseProvider: jp.b_2<*>,
    val chatAuthenticateUseCaseProvider: jp.b_2<*>,
    val tokenModuleProvider: Any,
    val authDataSourceProvider: jp.b_2<*>,
)
