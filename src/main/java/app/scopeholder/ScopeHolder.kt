package app.scopeholder

import k20.Scope

/** Holds the Koin scope the remote data sources take their APIs from (ServiceFactory kinds 13, 25). */
class ScopeHolder(@JvmField val scope: Scope)
