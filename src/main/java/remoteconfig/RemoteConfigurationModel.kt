/*
 * Holds remote feature switches, filter modes and allow lists as one value. Four features (invite
 * to team, profile update, video calling and pagers) each pair a FilterMode with lists of domains,
 * organisation ids and network ids. The last four flags default to false, so callers may leave
 * them out. syopEnabled is exposed as a plain Java field.
 */
package remoteconfig

/**
 * As a data class, its equality and copy cover only the constructor fields, not the getters in the
 * body. The lists are mutable ArrayLists, so their contents can still change after construction.
 */
data class RemoteConfigurationModel(
    val createPagersEnabled: Boolean,
    val publicTeamsEnabled: Boolean,
    val galleryEnabled: Boolean,
    val forumsEnabled: Boolean,
    val forumsDisclaimer: String,
    val searchEndpointEnabled: Boolean,
    val pagersEnabled: Boolean,
    val fileSharingEnabled: Boolean,
    val askAdviceExportEnabled: Boolean,
    val imageQualityEnabled: Boolean,
    val deltaManageMembersEndpointEnabled: Boolean,
    val isModEnabled: Boolean,
    val askAdviceCreateEnabled: Boolean,
    val inviteToTeamFilter: FilterMode,
    val inviteToTeamEnabledDomains: ArrayList<String>,
    val inviteToTeamEnabledOrganisationIds: ArrayList<String>,
    val inviteToTeamEnabledNetworkIds: ArrayList<String>,
    val updateProfileFilter: FilterMode,
    val updateProfileEnabledDomains: ArrayList<String>,
    val updateProfileEnabledOrganisationIds: ArrayList<String>,
    val updateProfileEnabledNetworkIds: ArrayList<String>,
    val publicTeamsDirectoryTabsEnabled: Boolean,
    val videoCallingFilter: FilterMode,
    val videoCallingEnabledDomains: ArrayList<String>,
    val videoCallingEnabledOrganisationIds: ArrayList<String>,
    val videoCallingEnabledNetworkIds: ArrayList<String>,
    val videoCallingApiKey: String,
    val smsServiceApiKey: String,
    val pagersFilter: FilterMode,
    val pagersEnabledDomains: ArrayList<String>,
    val pagersEnabledOrganisationIds: ArrayList<String>,
    val pagersEnabledNetworkIds: ArrayList<String>,
    // Team editing flags the team and forum edit screens read.
    val useTeamUseCases: Boolean = false,
    val canEdit: Boolean = false,
    val updateTeamInfoEnabled: Boolean = false,
    // The account-agreement popup switch the home screen reads.
    @JvmField val syopEnabled: Boolean = false,
) {
    // The flags under the names screens read them by.
    val isCreatePagersEnabled: Boolean
        get() = createPagersEnabled

    // Chat export reads askAdviceExportEnabled rather than a flag of its own.
    val isChatExportEnabled: Boolean
        get() = askAdviceExportEnabled

    val videoCallApiKey: String
        get() = videoCallingApiKey

    val smsApiKey: String
        get() = smsServiceApiKey
}
