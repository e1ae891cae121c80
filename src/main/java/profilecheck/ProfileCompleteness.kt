package profilecheck

import com.ixtalia.preferences.UserPreferences

object ProfileCompleteness {
    /** Whether the profile lacks any of its professional details (profession, specialty, grade, organisation). */
    @JvmStatic
    fun needsUpdate(
        profession: String?,
        specialty: String?,
        grade: String?,
        organisation: String?,
        preferences: UserPreferences,
    ): Boolean = listOf(profession, specialty, grade, organisation).any { it.isNullOrBlank() }
}
