package app.inject

/** Other name of providers.Provider2 (an untyped provider). */
typealias Provider2 = providers.Provider2
