package app.dependency

/** Another name of the schedulers (ql.SchedulerProvider) the use-case executor runs on. */
typealias SessionDependency = ql.SchedulerProvider
