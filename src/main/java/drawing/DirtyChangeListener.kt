package drawing

/** Told whether there are strokes to undo or save. */
fun interface DirtyChangeListener {
    fun setUndoDoneEnabled(enabled: Boolean)
}
