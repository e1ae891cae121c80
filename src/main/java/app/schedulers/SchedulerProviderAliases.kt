package app.schedulers

/** Other names of scheduling.SchedulerProvider. */
typealias SchedulerProvider = scheduling.SchedulerProvider
