package app.storage

/** The SDK's shared repository instance (ServiceFactory kind 4): as threading.MessageRepository. */
typealias MessageRepository = scheduling.SchedulerProvider
