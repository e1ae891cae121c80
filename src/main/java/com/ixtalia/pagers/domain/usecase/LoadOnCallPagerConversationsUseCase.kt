/*
 * Result for loading on-call pager conversations: success holds one PagerConversationsDM grouping
 * pagers and conversations, and failure is a throwable or no connection.
 */
package com.ixtalia.pagers.domain.usecase

import com.ixtalia.pagers.domain.model.PagerConversationsDM

class LoadOnCallPagerConversationsUseCase{
    sealed class Result {
        data class Success(
                val pagerConversationsDM: PagerConversationsDM
        ) : Result()

        data class ErrorUnknown(val throwable: Throwable) : Result()
        /** The request could not reach the server. */
        object ConnectionError : Result()
    }
}
