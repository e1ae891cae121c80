package x5

/** An editor's input connection. */
typealias EditorInputConnection = android.view.inputmethod.InputConnection
