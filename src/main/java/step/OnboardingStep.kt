package step

/** The onboarding steps whose choices come from the shared bottom-sheet list. */
enum class OnboardingStep {
    SPECIALITY,
    AFFILIATION,
    INTEREST,
}
