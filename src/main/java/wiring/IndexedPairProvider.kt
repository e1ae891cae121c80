package wiring

import com.ixtalia.team.data.local.TeamDatabase

/** A provider of the given kind over two dependencies: 7 the search queries of the team database second provides. */
class IndexedPairProvider(val first: Any?, val second: Any?, val kind: Int) : jp.b_2<Any> {
    override fun get(): Any = when (kind) {
        7 -> ((second as jp.b_2<*>).get() as TeamDatabase).teamDao()
        else -> throw IllegalStateException("IndexedPairProvider kind $kind provides nothing")
    }
}
