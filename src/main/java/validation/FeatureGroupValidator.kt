@file:OptIn(androidx.camera.core.ExperimentalSessionConfig::class)

package validation

import androidx.camera.core.SessionConfig
import androidx.camera.core.featuregroup.impl.ResolvedFeatureGroup
import androidx.camera.core.impl.CameraInfoInternal

object FeatureGroupValidator {
    /** Throws IllegalArgumentException when the camera does not support the group in the session. */
    @JvmStatic
    fun validate(cameraInfo: CameraInfoInternal, sessionConfig: SessionConfig, group: ResolvedFeatureGroup) {
        require(cameraInfo.isResolvedFeatureGroupSupported(group, sessionConfig)) { "$group is not supported" }
    }
}
