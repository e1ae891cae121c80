package callbacks

/** Told when its owner is done with it. */
fun interface OwnerCallback {
    fun onOwnerDone(owner: Any?)
}
