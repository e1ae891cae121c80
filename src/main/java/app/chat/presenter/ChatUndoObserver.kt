package app.chat.presenter

/** The chat fragment presenter's undo observer (mode 0: the card reassignment undo). */
typealias ChatUndoObserver = UndoCardObserver
