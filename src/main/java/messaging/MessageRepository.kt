package messaging

/** Another name of scheduling.SchedulerProvider (the io and main-thread schedulers). */
typealias MessageRepository = scheduling.SchedulerProvider
