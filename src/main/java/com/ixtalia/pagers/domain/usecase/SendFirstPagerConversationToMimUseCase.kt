package com.ixtalia.pagers.domain.usecase

/**
 * Sends the first message of a pager conversation to the chat server.
 */
class SendFirstPagerConversationToMimUseCase {

    data class Request(val mimId: String, val message: String)

    sealed class Result {
        /** The message reached the server. */
        object Success : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
        /** The request could not reach the server. */
        object ConnectionError : Result()
    }
}
