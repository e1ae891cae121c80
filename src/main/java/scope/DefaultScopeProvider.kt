package scope

import app.settings.DisplayNameSettings
import app.settings.ScopeProvider
import app.settings.SearchSettings
import app.settings.UserProfileConfig

/**
 * The app's [ScopeProvider]: fixed settings handed in by the Koin definition
 * (scopeProviderModule). One name format serves the search results, the user's own display name
 * and the chat titles.
 */
class DefaultScopeProvider(
    @JvmField val displayNameSettings: DisplayNameSettings,
    @JvmField val settings: SearchSettings,
    @JvmField val config: UserProfileConfig,
    @JvmField val patientListEnabled: Boolean,
    @JvmField val onboardingEnabled: Boolean,
    @JvmField val isTabEnabled: Boolean,
    @JvmField val optionsMenuEnabled: Boolean,
    override val attachToPatientProfileEnabled: Boolean,
    override val sendToEmailEnabled: Boolean
) : ScopeProvider {

    /** Whether the user profile offers to call a shown phone number (every optional feature is on). */
    @JvmField
    val isCallingEnabled: Boolean = true

    /** The name format under the name the home screen reads. */
    val nameFormat: DisplayNameSettings
        get() = displayNameSettings

    /** Whether the team chat shows its options menu (the patient list). */
    val enabled: Boolean
        get() = patientListEnabled

    override val searchSettings: SearchSettings
        get() = settings

    override val searchHint: DisplayNameSettings
        get() = displayNameSettings

    override fun getUserPrefix(): DisplayNameSettings = displayNameSettings

    override fun isOnboardingCompleted(): Boolean = !onboardingEnabled
}
