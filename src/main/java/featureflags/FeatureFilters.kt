package featureflags

import com.ixtalia.preferences.UserPreferences
import remoteconfig.FilterMode

/**
 * Whether a restricted feature is on for the signed-in user: never for NONE, always for ALL, and
 * for FILTERED when the user's email domain, organisation id or network id is on the feature's
 * lists (a missing email matches no domain).
 */
fun isEnabledFor(
    filter: FilterMode,
    enabledDomains: List<String>,
    enabledOrganisationIds: List<String>,
    enabledNetworkIds: List<String>,
    preferences: UserPreferences
): Boolean = when (filter) {
    FilterMode.NONE -> false
    FilterMode.ALL -> true
    FilterMode.FILTERED -> {
        val domain = preferences.userEmail?.substringAfter('@', "")?.lowercase().orEmpty()
        (domain.isNotEmpty() && enabledDomains.any { it.equals(domain, ignoreCase = true) }) ||
            preferences.hospitalId.toString() in enabledOrganisationIds ||
            preferences.networkId.toString() in enabledNetworkIds
    }
}
