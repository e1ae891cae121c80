package instrumentation

/** The analytics pair's holder ChatConversationFragment reads: auth.AuthCallback's component, which LanriDor fills. */
object AnswersInstrumentationComponent {
    @JvmStatic
    val trackers: components.AppComponent? get() = auth.AuthCallback.instance.component
}
