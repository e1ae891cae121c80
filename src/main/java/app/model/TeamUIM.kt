/*
 * Holds a team's display data: avatar, daily-report, discoverability and auto-accept flags, public
 * data, member user IDs, and a member count kept as a separate field.
 */
package app.model

import com.ixtalia.ui.model.common.PublicDataUIM

data class TeamUIM(
    val id: Long,
    val modifiedAt: Long,
    val name: String,
    val avatar: String,
    val mimId: String,
    val hasDailyReports: Boolean,
    val publicDataId: String,
    val isDiscoverable: Boolean,
    val publicData: PublicDataUIM,

    val userIds: List<String>,
    val memberCount: Int,
    val autoAccept: Boolean
)
