@file:OptIn(androidx.camera.core.ExperimentalSessionConfig::class)

package core

/** CameraX's session configuration. */
typealias SessionConfig = androidx.camera.core.SessionConfig
