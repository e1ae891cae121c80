package di

/** Koin's scope under the name the screens resolve their dependencies from. */
typealias DependencyScope = org.koin.core.scope.Scope
