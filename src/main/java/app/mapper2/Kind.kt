package app.mapper2

/** Koin's definition kind (org.koin.core.definition.Kind): Singleton, Factory or Scoped. */
typealias Kind = org.koin.core.definition.Kind
