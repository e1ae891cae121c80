package app.team

/** Holds the team feature's component, which MimClient hands to the SDK component it builds. */
object TeamSdk {
    @JvmField
    var component: Any? = null
}
