package app.settings

import com.ixtalia.preferences.Preferences
import com.ixtalia.preferences.UserPreferences
import crash.Crashlytics
import session.SessionManager2
import uk.co.lanridor.screen.settings.fragment.SettingsFragmentState
import uk.co.lanridor.usecase.logout.DeleteAllGalleryImagesFromLocalCacheUseCase

/**
 * The settings screen's holder that the sign-out observer (app.presenter.ActionObserver) is given:
 * its state, and what the sign-out cleanup steps (app.settings2.SettingsCleanupTask) clear.
 */
class ActivityWhatsNewBinding(@JvmField val state: SettingsFragmentState) {
    val deleteAllGalleryImagesUseCase = DeleteAllGalleryImagesFromLocalCacheUseCase()
    val userPreferences: UserPreferences = Preferences
    val sessionManager: SessionManager2 = injection.ComponentRegistry.get(SessionManager2::class.java)
    val crashlytics: Crashlytics = Crashlytics.getInstance()
}
