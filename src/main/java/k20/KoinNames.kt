// Renamed name of Koin's scope (org.koin.core.scope.Scope).
package k20

typealias Scope = org.koin.core.scope.Scope
