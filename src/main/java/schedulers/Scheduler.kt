package schedulers

/** The schedulers the patient profile presenter observes on (the app's SchedulerProvider). */
typealias Scheduler = scheduling.SchedulerProvider
