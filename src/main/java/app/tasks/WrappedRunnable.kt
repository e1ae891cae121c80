package app.tasks

import android.os.Process

/** A runnable run through a wrapper picked by kind: 3 lowers the thread to background priority first. */
class WrappedRunnable(private val runnable: Runnable, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            3 -> {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                runnable.run()
            }
            else -> runnable.run()
        }
    }
}
