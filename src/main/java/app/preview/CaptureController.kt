// The camera controller the photo screen sets up: CameraX's LifecycleCameraController, with the
// names ActionDispatcher uses for its members.
package app.preview

import androidx.camera.core.CameraSelector
import androidx.camera.view.LifecycleCameraController
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture

typealias CaptureController = LifecycleCameraController

/** Binding to an owner starts the camera once the owner is started. */
var LifecycleCameraController.owner: LifecycleOwner?
    get() = null
    set(value) {
        if (value != null) bindToLifecycle(value)
    }

/** The enabled use cases (1 image capture, 2 image analysis, 4 video capture). */
var LifecycleCameraController.mode: Int
    get() = (if (isImageCaptureEnabled) 1 else 0) or (if (isImageAnalysisEnabled) 2 else 0) or
        (if (isVideoCaptureEnabled) 4 else 0)
    set(value) {
        setEnabledUseCases(value)
    }

/**
 * The camera is (re)started by binding and by each change of mode, which restore the previous mode
 * themselves when starting fails, so there is nothing left to do here.
 */
@Suppress("UNUSED_PARAMETER")
fun LifecycleCameraController.configure(onFailure: Runnable?) {
}

fun LifecycleCameraController.setMode(selector: CameraSelector) {
    cameraSelector = selector
}

var LifecycleCameraController.isTapToFocus: Boolean
    get() = isTapToFocusEnabled
    set(value) {
        isTapToFocusEnabled = value
    }

var LifecycleCameraController.isPinchToZoom: Boolean
    get() = isPinchToZoomEnabled
    set(value) {
        isPinchToZoomEnabled = value
    }

/** Completes once the camera provider is ready. */
val LifecycleCameraController.listenableFuture: ListenableFuture<Void>
    get() = initializationFuture
