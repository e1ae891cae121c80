package mapping

import selection.SelectionState

/** Builds the selection state a selection list shows from the picked items. */
object SelectionMapper {
    @JvmStatic
    fun fromItems(items: Iterable<*>): SelectionState = SelectionState(items.toSet())
}
