package scheduling

/** Other name of SchedulerProvider, as the pager component hands it out. */
typealias ContextHolder = SchedulerProvider
