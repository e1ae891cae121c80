@file:OptIn(androidx.camera.core.ExperimentalSessionConfig::class)
// Short names RenderingAdapter calls on library types, handing on to the libraries.
package app.render

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

/** Whether the parameter names of the function were made up (not from its source). */
internal fun FunctionDescriptor.J(): Boolean = hasSynthesizedParameterNames()

/** The primary constructor of the class, if it has one. */
internal fun ClassifierDescriptorWithTypeParameters.T(): ClassConstructorDescriptor? =
    (this as? ClassDescriptor)?.unsubstitutedPrimaryConstructor

/** The primary constructor of the class, if it has one. */
internal fun ClassDescriptor.getPrimaryConstructor(): ClassConstructorDescriptor? = unsubstitutedPrimaryConstructor

/** The nested class names the resolver code uses. */
typealias `FeatureGroupResolutionResult$Supported` = androidx.camera.core.featuregroup.impl.resolver.FeatureGroupResolutionResult.Supported
typealias `CameraUseCaseAdapter$CameraException` = androidx.camera.core.internal.CameraUseCaseAdapter.CameraException

/** Whether the user may change pages. */
internal val ViewPager2.L2: Boolean
    get() = isUserInputEnabled

/** Goes to page item, scrolling smoothly. */
internal fun ViewPager2.b(item: Int) = setCurrentItem(item, true)

/** Tells the adapter and listeners that child is being detached. */
@Suppress("UNCHECKED_CAST")
internal fun RecyclerView.t(child: View) {
    val holder = getChildViewHolder(child)
    onChildDetachedFromWindow(child)
    if (holder != null) {
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>?)?.onViewDetachedFromWindow(holder)
    }
}

/** The features every combination must hold. */
internal val androidx.camera.core.SessionConfig.requiredFeatures: List<androidx.camera.core.featuregroup.GroupableFeature>
    get() = requiredFeatureGroup.toList()

/** Whether the camera supports the feature on its own with the session's use cases. */
internal fun androidx.camera.core.featuregroup.GroupableFeature.isSupported(
    sessionConfig: androidx.camera.core.SessionConfig,
    cameraInfo: androidx.camera.core.impl.CameraInfoInternal
): Boolean = isSupportedIndividually(cameraInfo, sessionConfig)
