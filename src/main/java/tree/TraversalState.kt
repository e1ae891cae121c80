package tree

import app.drag.DragNode

enum class TraversalState {
    ContinueTraversal,
    CancelTraversal
}

// visits the parents of node, nearest first, until the visitor cancels
internal fun traverseAncestors(node: DragNode, visitor: (DragNode) -> TraversalState) {
    var current = node.parent
    while (current != null) {
        if (current is DragNode && visitor(current) == TraversalState.CancelTraversal) {
            return
        }
        current = current.parent
    }
}
