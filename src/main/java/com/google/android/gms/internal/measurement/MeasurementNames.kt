// Short names of the measurement SDK's event-listener parts.
package com.google.android.gms.internal.measurement

import listeners.MeasurementListener

/** Log levels. */
enum class ta { VERBOSE, DEBUG, INFO, WARN, ERROR }

/** A measurement listener wrapped for the service. */
class c1_2(@JvmField val listener: MeasurementListener)

/** The measurement service: listener pairs d, the remote service g, and e to queue work. */
open class e1_2(@JvmField val g: MeasurementService?) {
    @JvmField
    val d: MutableList<Any?> = ArrayList()

    private val queue = java.util.concurrent.Executors.newSingleThreadExecutor()

    /** Queues task. */
    open fun e(task: Runnable) {
        queue.execute(task)
    }

    /** The remote measurement service. */
    interface MeasurementService {
        fun registerOnMeasurementEventListener(listener: c1_2)
    }
}

/** Queued work on the service (kind 2: register wrapper once the service is there). */
class g1_2(private val service: e1_2, private val wrapper: c1_2, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> service.g?.registerOnMeasurementEventListener(wrapper)
        }
    }
}
