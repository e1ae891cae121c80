package app.repositories

/** A repository over the remote source it is given (ServiceFactory kinds 12, 14). */
class UserCreationRepository(@JvmField val remoteSource: Any)
