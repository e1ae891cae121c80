package app.context

/** The name ServiceFactory's kind 7 gives AppContextProvider. */
typealias ContextHolder = AppContextProvider
