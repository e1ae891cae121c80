package j30

/** Another name of scheduling.SchedulerProvider. */
typealias MessageRepository = scheduling.SchedulerProvider
