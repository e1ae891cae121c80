package app.deps

import k20.q0_2

/** One dependency of the SDK component, with the backend client it came with (ServiceFactory kinds 2, 3, 8). */
class DependencyHolder(@JvmField val scope: q0_2?) {
    @JvmField
    var dependency: Any? = null

    /** The held dependency when it is the session's message notifier (SdkComponent). */
    val notifications: Any? get() = dependency
}
