/*
 * Gives Java callers the layout node a table node belongs to.
 */
package layoutnode

import nodes.TableSpec

object NodeLookup {
    @JvmStatic
    fun layoutNodeOf(node: TableSpec): LayoutNode = node.layoutNode
}
