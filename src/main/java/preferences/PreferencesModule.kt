package preferences

/**
 * A module the SDK component is built with; it holds no state (SdkStorageProvider's mode 1 opens the "mim" SharedPreferences itself).
 */
class PreferencesModule
