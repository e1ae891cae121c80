package sorting

/** The sort row's click handler (kind 7 reloads the card list). */
typealias SortActions = app.camera.callbacks.ClickHandler
