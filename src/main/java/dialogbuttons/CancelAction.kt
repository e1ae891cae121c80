package dialogbuttons

/** A dialog's cancel button: the shared dismissing listener (its codes 1 to 5 only close the dialog). */
typealias CancelAction = app.ui.listeners.DialogDismissListener
