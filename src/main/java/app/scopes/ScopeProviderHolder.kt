package app.scopes

import app.scope.ScopeProvider

/** Holds the ScopeProvider a remote component is built from (ServiceFactory kind 19). */
class ScopeProviderHolder(@JvmField val scopeProvider: ScopeProvider)
