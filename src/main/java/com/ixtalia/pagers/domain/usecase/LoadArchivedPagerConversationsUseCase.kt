/*
 * Result for loading archived pager conversations: success carries a list of PagerConversationDM,
 * and failure is an unexpected throwable or an unreachable server.
 */
package com.ixtalia.pagers.domain.usecase

import com.ixtalia.domain.common.PagerConversationDM

class LoadArchivedPagerConversationsUseCase  {
    sealed class Result {
        data class Success(
                val pagerConversationsDM: List<PagerConversationDM>
        ) : Result()

        data class ErrorUnknown(val throwable: Throwable) : Result()
        /** The request could not reach the server. */
        object ConnectionError : Result()
    }
}
