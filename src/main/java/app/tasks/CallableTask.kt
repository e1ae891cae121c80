package app.tasks

import java.util.concurrent.Callable
import remoteconfig.RemoteConfigurationRepository

/** A task run as a Callable; [kind] selects it: 14 fetches and activates the remote configuration (true when new values came). */
class CallableTask(val kind: Int, private val target: Any) : Callable<Any?> {
    override fun call(): Any? = when (kind) {
        14 -> (target as RemoteConfigurationRepository).fetch()
        else -> throw IllegalArgumentException("kind $kind")
    }
}
