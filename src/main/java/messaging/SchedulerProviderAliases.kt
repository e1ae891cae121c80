package messaging

/** Other names of scheduling.SchedulerProvider. */
typealias SchedulerProvider = scheduling.SchedulerProvider
