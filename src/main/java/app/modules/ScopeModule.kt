package app.modules

import k20.q0_2

/** A module of the SDK component: the backend client its services are built on. */
class ScopeModule(@JvmField val scope: q0_2)
