package di

import auth.AuthCallback

/** The holder of what the application hands to screens built without injection (AuthCallback.instance). */
object DI {
    @JvmStatic
    val component: AuthCallback.Instances
        get() = AuthCallback.instance
}
