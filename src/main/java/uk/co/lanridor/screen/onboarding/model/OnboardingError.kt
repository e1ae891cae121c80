/*
 * Pairs a user model with an optional error message, which may be null.
 */
package uk.co.lanridor.screen.onboarding.model

import app.model2.UserDM

data class OnboardingError(
    val userDm: UserDM,
    val errorMessage: String?
)
