package dialogs

/** An action a dialog or error view runs (its button). */
fun interface DialogAction {
    fun onAction()

    /** Runs the action. */
    fun execute() = onAction()
}
