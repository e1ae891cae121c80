package schedulers

/** Another name of the app's schedulers, scheduling.SchedulerProvider. */
typealias SchedulerProvider = scheduling.SchedulerProvider
