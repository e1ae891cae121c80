/*
 * Search result variant for a team, carrying membership, visibility and public-data fields, all of
 * them nullable.
 */
package com.ixtalia.search.data.model

import androidx.annotation.Keep
import com.ixtalia.api.common.model.PublicDataAM
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
data class SearchResultTeamAM(
    @Json(name = "id") override var id: Long?,
    @Json(name = "uuid") override var uuid: String?,
    @Json(name = "modified_at") val modifiedAt: Long?,
    @Json(name = "name") val name: String?,
    @Json(name = "avatar") val avatar: String?,
    @Json(name = "mim_id") val mimId: String?,
    @Json(name = "daily_reports") val hasDailyReports: Boolean?,
    @Json(name = "public_data_id") val publicDataId: String?,
    @Json(name = "discoverable") val isDiscoverable: Boolean?,
    @Json(name = "public_data") val publicData: PublicDataAM?,
    @Json(name = "user_ids") val userIds: List<Long>?,
    @Json(name = "auto_accept") val autoAccept: Boolean?
) : SearchResultAM(id = id, uuid = uuid)
