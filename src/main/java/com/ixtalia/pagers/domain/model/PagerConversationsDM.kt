/*
 * Groups on-call pagers with their inbound and outbound conversations, kept as separate lists.
 */
package com.ixtalia.pagers.domain.model

import app.model2.PagerDM

import com.ixtalia.domain.common.PagerConversationDM

data class PagerConversationsDM(
        val onCallPager: List<PagerDM>,
        val onCallPagerInboundConversation: List<PagerConversationDM>,
        val onCallPagerOutboundConversation: List<PagerConversationDM>
    )
