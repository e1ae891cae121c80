package app.profile

/** The update-user result callback of the onboarding view model (its kind 2 handles UpdateUserResult). */
typealias UpdateProfileCallback = onboarding.OnboardingEventHandler
