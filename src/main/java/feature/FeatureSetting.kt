@file:OptIn(androidx.camera.core.ExperimentalSessionConfig::class)

package feature

/** A CameraX feature that can be grouped with others in a session. */
typealias FeatureSetting = androidx.camera.core.featuregroup.GroupableFeature
