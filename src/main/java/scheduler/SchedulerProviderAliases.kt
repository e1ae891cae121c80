package scheduler

/** Other names of scheduling.SchedulerProvider. */
typealias SchedulerProvider = scheduling.SchedulerProvider
typealias AppSchedulerProvider = scheduling.SchedulerProvider
