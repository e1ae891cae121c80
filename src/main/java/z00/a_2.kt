// Renamed name of Koin's scope (org.koin.core.scope.Scope), the receiver of every definition.
package z00

typealias a_2 = org.koin.core.scope.Scope
