package androidx.camera.core.impl

/** CameraX's quirks of a camera. */
typealias k2 = Quirks
