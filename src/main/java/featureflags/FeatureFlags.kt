package featureflags

import com.ixtalia.preferences.UserPreferences
import remoteconfig.FilterMode

/**
 * Whether a remotely configured feature is on for the signed-in user: NONE is off for everyone,
 * ALL on for everyone, FILTERED on when the user's email domain, organisation or network is listed.
 */
fun isEnabledFor(
    filter: FilterMode,
    enabledDomains: List<String>,
    enabledOrganisationIds: List<String>,
    enabledNetworkIds: List<String>,
    preferences: UserPreferences,
): Boolean = when (filter) {
    FilterMode.NONE -> false
    FilterMode.ALL -> true
    FilterMode.FILTERED -> {
        val domain = preferences.userEmail?.substringAfterLast('@', "")?.lowercase().orEmpty()
        (domain.isNotEmpty() && enabledDomains.any { it.lowercase() == domain }) ||
            preferences.hospitalId.toString() in enabledOrganisationIds ||
            preferences.networkId.toString() in enabledNetworkIds
    }
}
