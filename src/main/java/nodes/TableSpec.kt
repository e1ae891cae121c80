package nodes

import layoutnode.ContentNode
import layoutnode.LayoutNode
import layoutnode.NodeChain

/**
 * A node of the drag target tree. size packs whole numbers, width high and height low.
 */
abstract class TableSpec {
    val node: TableSpec
        get() = this

    var isAttached = false

    var size = 0L

    var parent: TableSpec? = null

    val layoutNode = LayoutNode(NodeChain(ContentNode(this)))
}
