package pinmode

/**
 * What a PIN screen is opened for: INITIALISATION unlocks the app at start and opens Home, SIGN_IN
 * unlocks it on return from the background, SETTINGS changes the PIN, COMPLETE_PROFILE creates the
 * first PIN during onboarding.
 */
enum class PinMode {
    INITIALISATION,
    SIGN_IN,
    SETTINGS,
    COMPLETE_PROFILE
}
