package teams

import cache.PublicDataRM
import cache.TeamSettingsRM

/**
 * A row of the SearchTeam cache table: the team with its public data (and hospital) and settings
 * embedded, as the search queries read it back.
 */
data class Team(
    val id: Long,
    val modifiedAt: Long,
    val name: String,
    val avatar: String,
    val mimId: String,
    val hasDailyReports: Boolean,
    val isDiscoverable: Boolean,
    val publicData: PublicDataRM,
    val teamSettings: TeamSettingsRM,
    val userIds: List<String>?,
    val memberCount: Int,
    val autoAccept: Boolean,
    val storedTimestamp: Long,
)
