package injection

/** Checks that the app component the chat screens build on exists before they use it. */
object Injector {
    @JvmStatic
    fun <T : Any> requireComponent(component: T?): T =
        requireNotNull(component) { "the app component is not built yet" }
}
