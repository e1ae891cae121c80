package app.settings

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get

/**
 * The app's configuration as the screens read it: how user names are formatted and which optional
 * features are on. Koin holds one for the whole app (scope.DefaultScopeProvider, built by
 * scope.scopeProviderModule).
 */
interface ScopeProvider {
    /** Settings for the rows of the search results. */
    val searchSettings: SearchSettings

    /** How names are formatted in the search results. */
    val searchHint: DisplayNameSettings

    /** Whether an image can be attached to a patient profile from the image viewer. */
    val attachToPatientProfileEnabled: Boolean

    /** Whether an image can be sent by email from the image viewer. */
    val sendToEmailEnabled: Boolean

    /** How the current user's display name is formatted. */
    fun getUserPrefix(): DisplayNameSettings

    /** True when the onboarding is complete, so the chat tutorials are no longer shown. */
    fun isOnboardingCompleted(): Boolean

    /** The display-name order of users (the chats list titles): the user name format. */
    val nameOrder: DisplayNameSettings
        get() = getUserPrefix()

    /** Whether the user has finished setting up (the onboarding is complete). */
    val hasCompletedSetup: Boolean
        get() = isOnboardingCompleted()

    /** Whether the chat tutorials are off (they are, once the onboarding is complete). */
    val tutorialsDisabled: Boolean
        get() = isOnboardingCompleted()

    companion object {
        /** The ScopeProvider that Koin holds, looked up from an activity or a fragment. */
        @JvmStatic
        fun get(owner: ComponentCallbacks): ScopeProvider = owner.get()
    }
}
