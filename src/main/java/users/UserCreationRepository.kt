package users

/** The remote repository the chat screens take from their providers (lh.RemoteRepository). */
typealias UserCreationRepository = lh.RemoteRepository
