package app.common

import androidx.camera.core.impl.utils.Threads

object ImageFileHelper {
    /** Camera setup runs on the main thread only; throws elsewhere. */
    @JvmStatic
    fun prepare() {
        Threads.checkMainThread()
    }
}
