package events

import app.drag.DragEventInfo

// the pointer position, x float bits in the high half and y in the low half
val DragEventInfo.position: Long
    get() = (event.x.toRawBits().toLong() shl 32) or (event.y.toRawBits().toLong() and 0xffffffffL)
