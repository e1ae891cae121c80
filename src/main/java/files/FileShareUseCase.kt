package files

/**
 * The key KoinModuleLambda registers KoinDefinitionFactory(3) under: GetRecentConversationsUseCaseImpl,
 * looked up by its interface (the conversation search and share screens).
 */
typealias FileShareUseCase = usecase.GetRecentConversationsUseCase
