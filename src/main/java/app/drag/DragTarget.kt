/*
 * Declares the callbacks a drag receiver gets for each stage of a drag, each handed the platform
 * DragEvent wrapped in DragEventInfo.
 */
package app.drag

import android.view.DragEvent

/**
 * Receives the events of a drag.
 */
interface DragTarget {
    fun started(eventInfo: DragEventInfo)

    fun entered(eventInfo: DragEventInfo)

    fun moved(eventInfo: DragEventInfo)

    fun exited(eventInfo: DragEventInfo)

    fun drop(eventInfo: DragEventInfo): Boolean

    fun ended(eventInfo: DragEventInfo)
}

class DragEventInfo(val event: DragEvent)

enum class DragValue {
    Empty
}
