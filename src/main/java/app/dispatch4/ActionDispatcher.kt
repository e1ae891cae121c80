package app.dispatch4

import app.holders.DeferredHolder

/** A callback of one kind on target; kind 22 marks the DeferredHolder in target as available. */
class ActionDispatcher(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            22 -> (target as DeferredHolder).available = true
        }
    }
}
