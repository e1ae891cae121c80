package app.scheduling

/** Other names of scheduling.SchedulerProvider. */
typealias SchedulerProvider = scheduling.SchedulerProvider
