package app.scope

import k20.q0_2

/** Hands the backend client on to what ServiceFactory builds (kinds 2, 15). */
class ScopeProvider(@JvmField val scope: q0_2)
