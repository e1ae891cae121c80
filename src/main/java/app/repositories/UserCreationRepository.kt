package app.repositories

/**
 * A repository over the remote source it is given (ServiceFactory kinds 12, 14): lh.RemoteRepository,
 * which the use cases it is handed to (UseCaseExecutor) read.
 */
typealias UserCreationRepository = lh.RemoteRepository
