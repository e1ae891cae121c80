package auth

import scoped.ScopedComponent

/** Holds the auth component built at start-up. */
object AuthComponentHolder {
    lateinit var component: ScopedComponent
}
