package nodes

import editor.EditorSessionCache

/** Ends an editor session: detach from the host, unbind its views, release what it holds. */
object LocalResolver {
    @JvmStatic
    fun detach(cache: EditorSessionCache) {
        cache.attached = false
    }

    @JvmStatic
    fun unbind(cache: EditorSessionCache) {
        cache.boundViews.clear()
    }

    @JvmStatic
    fun release(cache: EditorSessionCache) {
        cache.pendingBitmap?.recycle()
        cache.pendingBitmap = null
    }
}
