package selection

/** The picked items of a selection list: the list marks an item as picked when it is among selected. */
class SelectionState(val selected: Set<Any?>) {

    fun isSelected(item: Any?): Boolean = item in selected

    val hasSelection: Boolean
        get() = selected.isNotEmpty()
}
