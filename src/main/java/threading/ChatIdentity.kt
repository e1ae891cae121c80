package threading

/** Other name of scheduling.SchedulerProvider, as the pager module makes it. */
typealias ChatIdentity = scheduling.SchedulerProvider
