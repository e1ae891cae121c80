package schedulers

/** Other names of scheduling.SchedulerProvider. */
typealias AppSchedulerProvider = scheduling.SchedulerProvider
