package scheduling

/** Reschedules the pending uploads at start-up: store holds the events, scheduler schedules the uploads. */
class StartupScheduler(@JvmField val store: Any?, @JvmField val scheduler: Any?)
