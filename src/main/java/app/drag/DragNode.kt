/*
 * Tracks which drag node is under the pointer during a drag and forwards drag events to it. moved
 * picks a target node, sends it enter and move events, sends exit to the node it replaces and
 * stores it as activeParent. entered, started and drop then go to activeChild or activeParent.
 * ended walks this node and its ancestors, clearing both links on each. exited and reset drop the
 * current activeParent, so the next move searches again.
 */
package app.drag

import events.position
import geometry.containsPoint
import nodes.TableSpec
import tree.DragModifierNode
import tree.DragValueProvider
import tree.TraversalState
import tree.traverseAncestors

internal class DragNode(
    val traversalFilter: ((DragNode) -> Any?)? = null
) : TableSpec(), DragModifierNode, DragTarget, DragValueProvider {
    /**
     * Node that the last moved call found under the pointer; null when there was none.
     */
    private var activeParent: DragNode? = null
    /**
     * Receives forwarded events when set; only ended and reset clear it.
     */
    private var activeChild: DragTarget? = null
    private var pointerPosition = 0L

    override fun exited(eventInfo: DragEventInfo) {
        activeChild?.exited(eventInfo)
        activeParent?.exited(eventInfo)
        activeParent = null
    }

    override fun ended(eventInfo: DragEventInfo) {
        val endedVisitor: (DragNode) -> TraversalState = { node ->
            node.activeChild?.ended(eventInfo)
            node.activeChild = null
            node.activeParent = null
            TraversalState.ContinueTraversal
        }
        if (endedVisitor(this) == TraversalState.ContinueTraversal) {
            traverseAncestors(this, endedVisitor)
        }
    }

    override fun entered(eventInfo: DragEventInfo) {
        if (activeChild == null) {
            // With no active child the event goes to the parent; when both are null it is dropped.
            activeParent?.entered(eventInfo)
        } else {
            activeChild?.entered(eventInfo)
        }
    }

    override fun started(eventInfo: DragEventInfo) {
        if (activeChild == null) {
            activeParent?.started(eventInfo)
        } else {
            activeChild?.started(eventInfo)
        }
    }

    override fun getValue() = DragValue.Empty

    override fun setPosition(position: Long) {
        pointerPosition = position
    }

    override fun drop(eventInfo: DragEventInfo): Boolean {
        // activeParent?.drop yields null only when activeParent is null, so activeChild is asked
        // only when there is no activeParent; with neither, the drop is refused.
        return activeParent?.drop(eventInfo)
            ?: activeChild?.drop(eventInfo)
            ?: false
    }

    // Picks the node under the pointer and sends enter, move and exit events when it changes
    override fun moved(eventInfo: DragEventInfo) {
        val activeParent = activeParent
        // When the pointer is still inside the current target, the ancestor search is skipped.
        val pointerInParent = activeParent != null && containsPoint(activeParent, eventInfo.position)

        val target: DragNode? = if (pointerInParent) {
            activeParent
        } else if (node.isAttached) {
            var candidate: DragModifierNode? = null
            // candidate is overwritten on each match, so the last visited node that contains the
            // pointer wins.
            traverseAncestors(this) { child: DragNode ->
                if (containsPoint(child, eventInfo.position)) {
                    candidate = child
                }
                TraversalState.ContinueTraversal
            }
            candidate as DragNode?
        } else {
            null
        }

        when {
            // A target appears where there was none: enter and move it, then send exit to
            // activeChild.
            target != null && activeParent == null -> {
                target.entered(eventInfo)
                target.moved(eventInfo)
                activeChild?.exited(eventInfo)
            }

            // The pointer left the target: activeChild gets enter and move, and the old target
            // gets exit.
            target == null && activeParent != null -> {
                activeChild?.let {
                    it.entered(eventInfo)
                    it.moved(eventInfo)
                }
                activeParent.exited(eventInfo)
            }

            // The target switched from one node to another: enter and move the new one, then exit
            // the old one.
            target != activeParent -> {
                target?.entered(eventInfo)
                target?.moved(eventInfo)
                activeParent?.exited(eventInfo)
            }

            // Same target as before, so it only gets a move.
            target != null -> target.moved(eventInfo)
            else -> activeChild?.moved(eventInfo)
        }

        // Stored only after the branches above, because they compare against the previous target.
        this.activeParent = target
    }

    override fun reset() {
        activeChild = null
        activeParent = null
    }
}
