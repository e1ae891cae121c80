package prefs

/** Another name of the preferences store (app.changeaware.PreferencesStore). */
typealias PreferencesStore = app.changeaware.PreferencesStore
