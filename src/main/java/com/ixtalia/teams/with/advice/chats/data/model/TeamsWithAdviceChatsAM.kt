/*
 * Moshi response model with three nullable lists: teams, forums and advice inbox entries. The JSON
 * key advice_conversations maps to adviceInbox.
 */
package com.ixtalia.teams.with.advice.chats.data.model

import androidx.annotation.Keep
import com.ixtalia.api.common.model.AdviceInboxAM
import com.ixtalia.api.common.model.TeamAM
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = false)
data class TeamsWithAdviceChatsAM(
    @Json(name = "teams")
    val teams: List<TeamAM>?,
    @Json(name = "forums")
    val forums: List<TeamAM>?,
    @Json(name = "advice_conversations")
    val adviceInbox: List<AdviceInboxAM>?,
)
