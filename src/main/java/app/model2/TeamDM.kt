/*
 * Describes a team with its settings, public data, member user ids and member count, and overrides
 * DomainEntity's id.
 */
package app.model2

import com.ixtalia.domain.common.PublicDataDM
import com.ixtalia.domain.common.TeamSettingsDM

/**
 * Nothing here ties memberCount to the size of the nullable userIds list.
 */
data class TeamDM(
    override val id: Long, val modifiedAt:Long, val name: String,val avatar: String,val mimId:String,
    val hasDailyReports:Boolean,val publicDataId:String,val isDiscoverable:Boolean,val publicData:PublicDataDM,
    val teamSettings:TeamSettingsDM,val userIds:List<String>?, val memberCount:Int, val autoAccept:Boolean
) : DomainEntity()
