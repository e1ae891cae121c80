package app.rx

/** Other names of scheduling.SchedulerProvider. */
typealias SchedulerProvider = scheduling.SchedulerProvider
