package core

/** CameraX's session configuration. */
typealias SessionConfig = androidx.camera.core.SessionConfig
