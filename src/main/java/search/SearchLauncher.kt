package search

/** The search screen launcher, app.util4.SearchLauncher. */
typealias SearchLauncher = app.util4.SearchLauncher
