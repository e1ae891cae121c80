package app.di2

/** Another name of KoinModuleLambda, used where it wraps a use case's value in its result. */
typealias TaggedMapper = KoinModuleLambda
