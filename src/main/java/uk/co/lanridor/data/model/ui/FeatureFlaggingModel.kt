/*
 * Four required boolean feature switches, none with a default value.
 */
package uk.co.lanridor.data.model.ui

data class FeatureFlaggingModel(
    val isPagersEnabled: Boolean,
    val isVideoCallingEnabled: Boolean,
    val isPatientListAvailable: Boolean,
    val isOnboardingAvailable: Boolean
)
