package listeners

/** The click listener of one kind on its target (app.ui3.ClickDispatcher), as the share-link sheet names it. */
typealias IndexedClickListener = app.ui3.ClickDispatcher
