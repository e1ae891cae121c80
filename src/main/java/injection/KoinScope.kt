package injection

/** Another name of Koin's scope (org.koin.core.scope.Scope), the receiver of every definition. */
typealias KoinScope = org.koin.core.scope.Scope
