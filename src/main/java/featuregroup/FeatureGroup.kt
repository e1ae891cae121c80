@file:OptIn(androidx.camera.core.ExperimentalSessionConfig::class)

package featuregroup

import androidx.camera.core.featuregroup.GroupableFeature
import androidx.camera.core.featuregroup.impl.ResolvedFeatureGroup

/** The group of the features given. */
fun FeatureGroup(features: List<GroupableFeature>): ResolvedFeatureGroup = ResolvedFeatureGroup(features.toSet())
