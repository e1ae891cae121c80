package com.ixtalia.chat.room.domain.usecases

import com.ixtalia.domain.common.ChatRoomDM

/**
 * Use case to load a group chat by its MIM ID.
 */
class LoadGroupChatFromMimIdUseCase {
    /**
     * Represents the request to load a group chat by its conversation ID.
     *
     * @property conversationId The unique identifier for the conversation/group chat.
     */
    data class Request(val conversationId: String)

    /**
     * Represents the result of a group chat loading operation.
     */
    sealed class Result {
        /**
         * Represents the successful retrieval of a group chat.
         * @param chatRoomDM Data Model representing the group chat.
         */
        data class Success(val chatRoomDM: ChatRoomDM) : Result()

        /**
         * Represents an unknown error scenario.
         *
         * @property throwable The underlying throwable causing the error.
         */
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }
}
