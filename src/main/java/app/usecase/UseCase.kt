package app.usecase

/** The page callback of a search source under the name the sources give it. */
typealias UseCase = pagecallbacks.PageCallback
