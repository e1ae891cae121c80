package callbacks

/** Told when an in-app message is seen. */
fun interface DisplayCallbacks {
    fun notifyImpression()
}
