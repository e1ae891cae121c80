/*
 * Tells whether a user's role section equals the doctors section name, by an exact, case-sensitive
 * match.
 */
package uk.co.lanridor.usecase.users

class IsUserADoctorUseCase {
    operator fun invoke(userRoleSection: String): Boolean {
        return userRoleSection == ROLE_DOCTORS_SECTION
    }

    private companion object {
        @Deprecated("This should be better handled in the api side")
        const val ROLE_DOCTORS_SECTION = "Doctors"
    }
}
