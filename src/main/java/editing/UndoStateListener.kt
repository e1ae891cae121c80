package editing

/** Told whether undo (and done) may be used. */
fun interface UndoStateListener {
    fun setUndoDoneEnabled(z: Boolean)
}
