/*
 * Groups a type string, a team and an advice conversation with a nullable pager conversation.
 */
package com.ixtalia.domain.common

import model.AdviceConversation
import app.model2.TeamDM

data class ChatRoomDM(
    val type: String,
    val team: TeamDM,
    val adviceConversation: AdviceConversation,
    val pagerConversation: PagerConversationDM?
)
