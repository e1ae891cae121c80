package scope

import app.settings.DisplayNameSettings
import app.settings.ScopeProvider
import app.settings.SearchSettings
import app.settings.UserProfileConfig
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Binds the app's one [ScopeProvider]: names as "first last" followed by the speciality, every
 * optional feature on.
 */
val scopeProviderModule: Module = module {
    single<ScopeProvider> {
        DefaultScopeProvider(
            displayNameSettings = DisplayNameSettings(" ", false, true),
            settings = SearchSettings(showAllResults = true, statusEnabled = true),
            config = UserProfileConfig(true, true, true, true, true),
            patientListEnabled = true,
            onboardingEnabled = true,
            isTabEnabled = true,
            optionsMenuEnabled = true,
            attachToPatientProfileEnabled = true,
            sendToEmailEnabled = true
        )
    }
}
