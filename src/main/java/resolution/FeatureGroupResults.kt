package resolution

import androidx.camera.core.featuregroup.impl.resolver.FeatureGroupResolutionResult

/** CameraX's result of resolving a feature group. */
typealias FeatureGroupResult = FeatureGroupResolutionResult

/** The result when no combination is supported. */
object UnsupportedResult {
    @JvmField
    val INSTANCE: FeatureGroupResolutionResult = FeatureGroupResolutionResult.Unsupported
}
