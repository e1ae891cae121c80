package lazylayout

import nodes.TraversalNode

/** An item kept laid out while pinned; release unpins it. */
open class PinnedItemHandle {
    @JvmField
    var pinned = true

    fun release() {
        pinned = false
    }
}

/** The cached content of an item; clear drops it. */
open class ItemContentCache {
    @JvmField
    val content: MutableMap<Any, Any?> = HashMap()

    fun clear() = content.clear()
}

/** A node that holds the prefetch state of a lazy layout. */
open class PrefetchStateNode(@JvmField val prefetchState: Any?) : TraversalNode
