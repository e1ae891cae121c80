package ixnevio

/** The name ChatDirectActivity gives providers.RepositoryProvider. */
typealias RepositoryProvider = providers.RepositoryProvider
