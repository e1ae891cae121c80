package androidx.lifecycle

/** A holder whose value DispatchFunction0 kind 6 clears. */
open class g_2 {
    @JvmField
    var o: Any? = null
}
