package menu.listeners

/** A list model its load's observer reports to (CallbackObserver kind 5): the loaded items or the failure. */
interface MenuListener {

    fun onResult(items: List<*>)

    fun onError(e: Throwable)
}
