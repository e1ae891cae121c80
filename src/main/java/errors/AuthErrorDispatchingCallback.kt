package errors

/** The retry callback of the edit screens' inline errors, by the name the forum screen uses. */
typealias AuthErrorDispatchingCallback = app.ui.errors.ErrorHelperCallback
