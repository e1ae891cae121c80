/*
 * Archiving targets one conversation by pager and conversation UUIDs; failures are a throwable or
 * an unreachable server.
 */
package com.ixtalia.pagers.domain.usecase

class ArchiveAPagerConversationUseCase {
    data class Request(
            val pagerUUID: String,
            val conversationUUID: String
        )

    sealed class Result {
        data class ErrorUnknown(val throwable: Throwable) : Result()

        /** The request could not reach the server. */
        object ConnectionError : Result()
    }
}
