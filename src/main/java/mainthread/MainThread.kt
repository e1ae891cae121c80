package mainthread

import io.reactivex.Scheduler

/** The name the forum and pager screens give the main thread scheduler. */
object MainThread {
    @JvmStatic
    fun scheduler(): Scheduler = MainThreadSchedulers.mainThread()
}

/** The name ChatsListFragment calls MainThreadSchedulers.mainThread() under. */
fun MainThreadSchedulers.scheduler(): Scheduler = mainThread()
