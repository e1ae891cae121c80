package reactive

/** Another name of ixnevio.SchedulerExtensions (observeOnMain). */
typealias RxExtensions = ixnevio.SchedulerExtensions
