/*
 * Holds two suspend helpers: one yields a view and then its descendants into a sequence, and the
 * other follows one pressed pointer through pointer events. The pointer helper writes the followed
 * id and position into a PointerState while it runs, and sets the id to -1 once no pointer is
 * pressed.
 */
package app.view

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.input.pointer.PointerEvent
import app.collections.ChildIterator
import app.core2.PointerState
import app.input.awaitEvent
import app.pointer.PointerChange
import androidx.compose.ui.input.pointer.PointerEventPass
import app.pointer.PointerIds
import app.pointer.TimeoutScope
import kotlin.sequences.SequenceScope

internal suspend fun SequenceScope<View>.yieldHierarchy(viewGroup: View) {
    // The root is yielded before its children, so a view that is not a group gives a sequence of
    // one element.
    yield(viewGroup)
    if (viewGroup is ViewGroup) {
        yieldAll(ViewTreeIterator(ChildIterator(1, viewGroup)))
    }
}

// Follows the tracked pointer while it stays pressed, switching to another pressed pointer when it is lifted.
internal suspend fun TimeoutScope.trackPointer(pointerState: PointerState) {
    val pointerChange = awaitEvent() as PointerChange
    // The first awaited event seeds the tracked id and position before any pointer event is read.
    pointerState.trackedId = pointerChange.id
    pointerState.trackedPosition = pointerChange.position
    while (true) {
        val event: PointerEvent = awaitPointerEvent(PointerEventPass.Main)
        val changes = event.changes
        val pressed = ArrayList<Any?>(changes.size)
        for (i in 0 until changes.size) {
            val change = changes[i]
            if ((change as PointerChange).pressed) {
                pressed.add(change)
            }
        }
        var tracked: Any? = null
        for (i in 0 until pressed.size) {
            val candidate = pressed[i]
            if (PointerIds.same((candidate as PointerChange).id, pointerState.trackedId)) {
                tracked = candidate
                break
            }
        }
        var current = tracked as PointerChange?
        if (current == null) {
            current = pressed.firstOrNull() as PointerChange?
        }
        if (current != null) {
            pointerState.trackedId = current.id
            pointerState.trackedPosition = current.position
        }
        // This check comes after the update, so the final event with nothing pressed leaves the
        // last position in place and only clears the id.
        if (pressed.isEmpty()) {
            pointerState.trackedId = -1L
            return
        }
    }
}
