package effects

/** Releases target when its effect leaves the composition (kind 2: unpin a pinned item; 4: drop an item's cached content). */
class DisposeAction(@JvmField val kind: Int, @JvmField val target: Any?) {
    fun dispose() {
        when (target) {
            is lazylayout.PinnedItemHandle -> target.release()
            is lazylayout.ItemContentCache -> target.clear()
        }
    }
}
