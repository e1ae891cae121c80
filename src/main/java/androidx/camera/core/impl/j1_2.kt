package androidx.camera.core.impl

import android.util.Size

/**
 * CameraX's deferrable surface, as a class Java code can name (app/dispatch/SurfaceRequestConfig
 * extends it; app/camera/CameraRunnable walks a session's surfaces): a() gives the surface back
 * (one use fewer), k is the undefined size.
 */
abstract class j1_2(size: Size, format: Int) : DeferrableSurface(size, format) {

    fun a() = decrementUseCount()

    companion object {
        @JvmField
        val k: Size = SIZE_UNDEFINED
    }
}
