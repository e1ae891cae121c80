package editor

import android.graphics.Bitmap

/** What an image editing session keeps: the bitmap waiting to be shown and the views bound to the session. */
class EditorSessionCache {
    @JvmField
    var pendingBitmap: Bitmap? = null

    @JvmField
    val boundViews: MutableList<Any> = ArrayList()

    @JvmField
    var attached = false
}
