/*
 * Carries a pager's UUID and the conversation request to send to it.
 */
package com.ixtalia.pagers.domain.usecase.SendAPagerConversationUseCase

import com.ixtalia.pagers.domain.model.PagerConversationRequestDM

data class Request(
        val pagerUUID: String,
        val pagerConversationRequestDM: PagerConversationRequestDM
)
