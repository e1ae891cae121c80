package registry

import components.ModuleComponent
import navigation.NavComponents
import scoped.ScopedComponent

/** The navigation, user and remote components built at start-up. */
object ComponentRegistry {
    lateinit var navComponents: NavComponents
    lateinit var component: ModuleComponent
    lateinit var remoteComponent: ScopedComponent

    /** A failure that got no answer from the server: no connection, no host, timed out. */
    @JvmStatic
    fun isNetworkError(error: Throwable): Boolean = error is java.io.IOException

    /** The telneRix export/start results' name for isNetworkError: such a failure is their Cancelled result (the no-network message). */
    @JvmStatic
    fun isCancellation(error: Throwable): Boolean = isNetworkError(error)

    /** The HTTP status of a failed call, or null when the failure is not an HTTP answer. */
    @JvmStatic
    @JvmName("getHttpStatusCode")
    fun httpStatusCode(error: Throwable): Int? = (error as? retrofit2.HttpException)?.code()

    /**
     * An included layout without a binding of its own, found while a data binding maps its views
     * (DataBinderMapperImpl): its mapping tag is cleared like the other bound views'.
     */
    @JvmStatic
    fun register(view: android.view.View) {
        view.tag = null
    }

    /** The Koin look-up in its defaults form (mask 6: no parameters), as the users screen calls it. */
    @JvmStatic
    fun <T> resolve(clazz: Class<T>, qualifier: org.koin.core.qualifier.Qualifier?, mask: Int): T =
        org.koin.java.KoinJavaComponent.get(clazz, qualifier)

    /** resolve under the name the select users and teams screen calls it by. */
    @JvmStatic
    fun <T> get(clazz: Class<T>, qualifier: org.koin.core.qualifier.Qualifier?, mask: Int): T = resolve(clazz, qualifier, mask)

    /** The select screen's invite button: the invite-a-colleague share sheet. */
    @JvmStatic
    fun openInvite(activity: android.app.Activity) = helpers.ComponentRegistry.showInvite(activity)
}
