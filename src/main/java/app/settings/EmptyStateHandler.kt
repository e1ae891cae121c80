package app.settings

/**
 * The application-wide handler start-up resolves from Koin (one of the application's lazily
 * resolved services); it is built with no arguments and holds no state.
 */
class EmptyStateHandler
