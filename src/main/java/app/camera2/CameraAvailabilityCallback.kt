/*
 * Each of the three CameraManager availability callbacks posts a fresh IndexedRunnable with index
 * 1 to the main thread. The runnable is built from the monitor's refresh target cast to
 * RefreshTarget. The camera id is ignored, so every change triggers the same refresh.
 */
package app.camera2

import android.hardware.camera2.CameraManager
import camerapresence.CameraPresenceMonitor
import futures.RefreshTarget
import runnables.IndexedRunnable
import threading.MainThread

/**
 * Posts an update task for [cameraProvider] whenever camera availability or camera access priorities change.
 */
class CameraAvailabilityCallback(
        val cameraProvider: CameraPresenceMonitor
) : CameraManager.AvailabilityCallback() {

    override fun onCameraAccessPrioritiesChanged() {
        MainThread.post(IndexedRunnable(cameraProvider.getRefreshTarget() as RefreshTarget, 1))
    }

    override fun onCameraAvailable(cameraId: String) {
        MainThread.post(IndexedRunnable(cameraProvider.getRefreshTarget() as RefreshTarget, 1))
    }

    override fun onCameraUnavailable(cameraId: String) {
        MainThread.post(IndexedRunnable(cameraProvider.getRefreshTarget() as RefreshTarget, 1))
    }
}
