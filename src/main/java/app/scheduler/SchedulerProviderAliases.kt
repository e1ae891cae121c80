package app.scheduler

/** Other names of scheduling.SchedulerProvider. */
typealias SchedulerProvider = scheduling.SchedulerProvider
typealias SchedulerProviderImpl = scheduling.SchedulerProvider
