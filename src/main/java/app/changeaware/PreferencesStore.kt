package app.changeaware

import android.content.SharedPreferences

/**
 * Holds the [SharedPreferences] this store works on.
 */
class PreferencesStore(val preferences: SharedPreferences)
