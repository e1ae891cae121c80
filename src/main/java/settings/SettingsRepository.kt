package settings

import app.changeaware.PreferencesStore

/** The app's settings, kept in the preferences store. */
class SettingsRepository(val store: PreferencesStore)
