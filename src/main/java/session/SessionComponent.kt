package session

/** The session's providers, assigned one by one at start-up. */
class SessionComponent {
    lateinit var authRepositoryProvider: jp.b_2<*>
    lateinit var authDataSourceProvider: jp.b_2<*>
    lateinit var getRefreshTokenUseCaseProvider: jp.b_2<*>
    lateinit var refreshAccessTokenUseCaseProvider: jp.b_2<*>
    lateinit var sessionStoreProvider: jp.b_2<*>
    lateinit var mimDataSourceProvider: jp.b_2<*>
    lateinit var chatDisconnectUseCaseProvider: jp.b_2<*>
    lateinit var chatConnectUseCaseProvider: jp.b_2<*>
    lateinit var chatSessionProvider: jp.b_2<*>
}
