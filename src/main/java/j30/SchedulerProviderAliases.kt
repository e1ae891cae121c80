package j30

/** Other names of scheduling.SchedulerProvider. */
typealias SchedulerProvider = scheduling.SchedulerProvider
typealias DefaultSchedulerProvider = scheduling.SchedulerProvider
