package scheduling

import io.reactivex.Scheduler

/**
 * The schedulers the app's use cases and presenters run on: io (RxJava's io pool, wq.e_2.c) for
 * the work, ui/mainThread (the Android main thread, bq.b_2) for the results. The other
 * SchedulerProvider names of the app stand for this class.
 */
open class SchedulerProvider {

    val io: Scheduler
        get() = io()

    val main: Scheduler
        get() = ui()

    open fun io(): Scheduler = wq.e_2.c

    open fun ui(): Scheduler = bq.b_2.a()

    fun mainThread(): Scheduler = ui()

    fun ioScheduler(): Scheduler = io()

    companion object {
        private val INSTANCE = SchedulerProvider()

        @JvmStatic
        fun getInstance(): SchedulerProvider = INSTANCE

        @JvmStatic
        fun instance(): SchedulerProvider = INSTANCE
    }
}
