package tree

/**
 * A node that follows the drag pointer.
 */
interface DragModifierNode {
    fun setPosition(position: Long)

    fun reset()
}
