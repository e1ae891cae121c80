package app.images

/** Another name of the app's schedulers (scheduling.SchedulerProvider), as the module registers them. */
typealias ImageComponent = scheduling.SchedulerProvider
