/*
 * Gives callers the current DragValue each time getValue is called.
 */
package tree

import app.drag.DragValue

interface DragValueProvider {
    fun getValue(): DragValue
}
