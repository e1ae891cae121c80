/*
 * Describes a chat room by its type string, with slots for a team, an advice conversation and a
 * pager conversation.
 */
package com.ixtalia.api.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
data class ChatRoomAM(
    @Json(name = "type") val type: String?,

    var team: TeamAM?,
    var adviceConversation: TelneRixAM?,
    var pagerConversation: PagerConversationAM?,
)
