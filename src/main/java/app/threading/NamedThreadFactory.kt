package app.threading

import app.tasks.WrappedRunnable
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Mode 1 numbers threads from zero per factory. Prefix "io" gives "Mim-io-0", then "Mim-io-1".
 */
class NamedThreadFactory(val prefix: String, val mode: Int): ThreadFactory {

    val delegate: Any

    init {
        if (mode == 1) {
            // Counter used to number the created threads
            delegate = AtomicInteger(0)
        } else {
            // Platform factory whose threads all get the prefix as name
            delegate = Executors.defaultThreadFactory()
        }
    }

    override fun newThread(runnable: Runnable): Thread =
        when (mode) {
            // Every thread from this branch gets the same name, the bare prefix, instead of the
            // platform's numbered name.
            0 -> (delegate as ThreadFactory).newThread(WrappedRunnable(runnable, 3)).apply { name = prefix }
            else -> Thread(runnable, "Mim-$prefix-${(delegate as AtomicInteger).getAndIncrement()}")
        }
}
