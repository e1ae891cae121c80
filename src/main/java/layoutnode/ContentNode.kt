package layoutnode

import nodes.TableSpec

/**
 * Places tailNode: position is its offset in its parent, two float bit patterns packed in a Long,
 * x in the high half and y in the low half.
 */
class ContentNode(val tailNode: TableSpec) {
    var position = 0L

    // adds the offsets of this node and all its parents to the local position
    fun localToRoot(local: Long): Long {
        var x = Float.fromBits((local shr 32).toInt())
        var y = Float.fromBits((local and 0xffffffffL).toInt())
        var current: TableSpec? = tailNode
        while (current != null) {
            val offset = current.layoutNode.nodes.coordinator.position
            x += Float.fromBits((offset shr 32).toInt())
            y += Float.fromBits((offset and 0xffffffffL).toInt())
            current = current.parent
        }
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }
}
