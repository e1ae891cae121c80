package com.ixtalia.api.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The on-call pagers together with the inbound and outbound [PagerConversationAM]s.
 */
@JsonClass(generateAdapter = false)
data class PagerConversationsAM(
    @Json(name = "on_call_pagers")
    val onCallPager: List<PagerAM>?,
    @Json(name = "on_call_conversations")
    val onCallPagerInboundConversation: List<PagerConversationAM>?,
    @Json(name = "requestor_conversations")
    val onCallPagerOutboundConversation: List<PagerConversationAM>?
)
