package mediaanalytics

import eventstore.LocalEventStore

/** A query on the event store (kind 24: the transport targets that have pending events). */
class StoreFunction(private val kind: Int) : (LocalEventStore) -> Any? {
    override fun invoke(store: LocalEventStore): Any? = when (kind) {
        24 -> (store as? TargetsSource)?.pendingTargets() ?: emptyList<Any?>()
        else -> null
    }

    /** A store that knows the targets with pending events. */
    interface TargetsSource {
        fun pendingTargets(): List<Any?>
    }
}
