/*
 * One team entry under a string key, with its team data kept as the API model TeamAM.
 */
package com.ixtalia.team.data.model

import androidx.annotation.Keep
import com.ixtalia.api.common.model.TeamAM
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
@Keep
data class AskAdviceTeamResponse(
    val key: String,
    val data: TeamAM,
)
