package wiring

import scheduling.SchedulerProvider

/** A provider of the given kind over its dependency: 4 the schedulers of a TokenModule. */
class IndexedProvider(val kind: Int, val dependency: Any?) : jp.b_2<Any> {
    override fun get(): Any = when (kind) {
        4 -> SchedulerProvider.getInstance()
        else -> throw IllegalStateException("IndexedProvider kind $kind provides nothing")
    }
}
