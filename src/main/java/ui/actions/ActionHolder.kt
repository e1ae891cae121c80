package ui.actions

/** An action row and the callback its result goes to (ViewActionRunnable kind 0 reports null to it). */
class ActionHolder(val item: Item, val callback: ResultCallback) {

    class Item(val action: Int)

    fun interface ResultCallback {
        fun onResult(result: Any?)
    }
}
