package app.di3

/** Another name of the core Koin definitions (core.CoreDefinitions). */
typealias SharedDefinitionFactory = core.CoreDefinitions
