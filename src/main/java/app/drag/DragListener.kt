/*
 * Receives Android drag events for a view and passes each one to a root DragNode. On
 * ACTION_DRAG_STARTED it asks the traversal filters of the root and its ancestors whether any of
 * them accepts. It then starts the registered handlers and returns that answer, which tells
 * Android whether this view keeps receiving the drag. Location, enter and exit events go to the
 * root and return false. A drop returns the root's result, and the end event notifies the root and
 * empties the handler set.
 */
package app.drag

import android.view.DragEvent
import android.view.View
import androidx.compose.ui.draganddrop.`AndroidDragAndDropManager$modifier$1`
import collection.CompactSet
import tree.TraversalState
import tree.traverseAncestors

internal class DragListener : View.OnDragListener, DragHandler {
    private val rootNode = DragNode()
    private val handlers = CompactSet<DragTarget>(null)
    private val manager = `AndroidDragAndDropManager$modifier$1`(this)

    override fun onDrag(
        view: View,
        event: DragEvent
    ): Boolean {
        val eventInfo = DragEventInfo(event)

        return when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                val rootNode = rootNode

                // Set when a node in the tree accepts the drag
                var accepted = false
                val filterVisitor: (DragNode) -> TraversalState = { node ->
                    if (node.traversalFilter?.invoke(node) != null) {
                        accepted = true
                    }
                    TraversalState.ContinueTraversal
                }

                // The visitor always answers ContinueTraversal, so after the root is checked its
                // ancestors are always walked too.
                if (filterVisitor(rootNode) == TraversalState.ContinueTraversal) {
                    traverseAncestors(rootNode, filterVisitor)
                }
                val anyHandlers = accepted

                handlers.run {
                    //starting the nodes here
                    forEach { it.started(eventInfo) }
                }

                anyHandlers
            }

            DragEvent.ACTION_DRAG_LOCATION -> {
                rootNode.moved(eventInfo)
                false
            }

            DragEvent.ACTION_DROP -> {
                rootNode.drop(eventInfo)
            }

            DragEvent.ACTION_DRAG_ENDED -> {
                rootNode.ended(eventInfo)
                // Emptied after every drag, so the handlers from one drag are not started by the
                // next.
                handlers.clear()
                false
            }

            DragEvent.ACTION_DRAG_ENTERED -> {
                rootNode.entered(eventInfo)
                false
            }

            DragEvent.ACTION_DRAG_EXITED -> {
                rootNode.exited(eventInfo)
                false
            }

            else -> false
        }
    }
}
