package bindings

import android.hardware.camera2.CameraCaptureSession

/** A camera capture session and the handler its callbacks run on. */
class CaptureSessionWrapper(@JvmField val session: CameraCaptureSession, @JvmField val handler: android.os.Handler?)
