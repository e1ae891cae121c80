package repositories

/** The name the pager chat gives app.di.RepositoryProviders. */
typealias RepositoryProvider = app.di.RepositoryProviders
