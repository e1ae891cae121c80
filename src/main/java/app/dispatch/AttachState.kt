package app.dispatch

/** Whether an instance is still attached; checkAttached throws once it is not. */
class AttachState {
    @Volatile
    @JvmField
    var attached = true

    fun checkAttached() {
        check(attached) { "not attached" }
    }
}
