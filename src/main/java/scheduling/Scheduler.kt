package scheduling

/** Other name of RxJava 2's Scheduler, as the SDK's providers hand it on. */
typealias Scheduler = io.reactivex.Scheduler
