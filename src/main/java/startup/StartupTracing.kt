/*
 * Keeps one shared instance that records the elapsed-realtime moment start-up began.
 */
package startup

import android.os.SystemClock

/** Marks when start-up began. */
class StartupTracing private constructor() {

    /**
     * Stays 0 until start() runs.
     */
    var startedAt = 0L
        private set

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    companion object {
        @JvmStatic
        val instance = StartupTracing()
    }
}
