package app.chat

/** Holds the chat feature's component, which MimClient hands to the SDK component it builds. */
object ChatSdk {
    @JvmField
    var component: Any? = null
}
