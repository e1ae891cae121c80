/*
 * Request body of member ids, which Moshi writes under the JSON key user_ids.
 */
package com.ixtalia.team.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
data class EditTeamMembersListAM(
    @Json(name = "user_ids") val memberIds: List<Long>
)
