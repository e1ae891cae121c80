/*
 * Search result variant for a pager, mapping snake_case JSON keys such as created_at and
 * on_call_shifts onto nullable properties.
 */
package com.ixtalia.search.data.model

import androidx.annotation.Keep
import com.ixtalia.api.common.model.PagerShiftAM
import com.ixtalia.api.common.model.TeamAM
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = false, Moshi generates no adapter for this class.
 */
@JsonClass(generateAdapter = false)
@Keep
data class SearchResultPagerAM(
    @Json(name = "id") override var id: Long?,
    @Json(name = "uuid") override var uuid: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "created_at") val createdAt: Long?,
    @Json(name = "on_call_shifts") val shifts: List<PagerShiftAM>?,
    @Json(name = "team") val team: TeamAM?
) : SearchResultAM(id = id, uuid = uuid)
