/*
 * Result for loading MIM conversation unread counts: success holds a list of counts, and failure
 * is an unexpected throwable or an unreachable server.
 */
package com.ixtalia.pagers.domain.usecase

import com.ixtalia.domain.common.MimConversationsUnreadCountDM

class LoadMIMConversationsUnreadCountUseCase {
    sealed class Result {
        data class Success(
                val mimConversationsUnreadCountDMDM: List<MimConversationsUnreadCountDM>
        ) : Result()

        data class ErrorUnknown(val throwable: Throwable) : Result()
        /** The request could not reach the server. */
        object ConnectionError : Result()
    }
}
