package provider

/** The analytics pair's holder ConversationFragment reads: auth.AuthCallback's component, which LanriDor fills. */
object AuthCallback {
    @JvmStatic
    val analyticsComponent: components.AppComponent? get() = auth.AuthCallback.instance.component
}
