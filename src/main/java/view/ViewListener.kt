package view

/** Told when the view's state is cleared. */
interface ViewListener {
    fun onCleared()
}
