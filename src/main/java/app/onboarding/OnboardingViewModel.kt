package app.onboarding

/** Another name of onboarding.OnboardingViewModel. */
typealias OnboardingViewModel = onboarding.OnboardingViewModel
