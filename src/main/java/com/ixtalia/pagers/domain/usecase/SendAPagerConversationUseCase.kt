package com.ixtalia.pagers.domain.usecase

import com.ixtalia.domain.common.PagerConversationDM
import com.ixtalia.pagers.domain.model.PagerConversationRequestDM

/**
 * Sends a conversation to a pager.
 */
class SendAPagerConversationUseCase {

    data class Request(
        val pagerUUID: String,
        val pagerConversationRequestDM: PagerConversationRequestDM
    )

    sealed class Result {
        data class Success(val pagerConversationDM: PagerConversationDM) : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
        /** The request could not reach the server. */
        object ConnectionError : Result()
    }
}
