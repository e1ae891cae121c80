package uk.co.lanridor.screen.settings.fragment

import app.analytics.FirebaseAnalyticsEvents
import com.ixtalia.preferences.UserPreferences

/** What the settings actions read: the screen's state, the analytics they log to and the user's preferences. */
class SettingsViewModel(
    @JvmField val state: SettingsFragmentState,
    @JvmField val analytics: FirebaseAnalyticsEvents,
    @JvmField val userPreferences: UserPreferences,
)
