package com.ixtalia.teams.with.advice.chats.domain.usecase

import com.ixtalia.domain.common.TeamsWithAdviceChatsDM

/**
 * Loads the user's teams and forums together with their advice inbox.
 */
class LoadTeamsWithAdviceChatsUseCase {

    sealed class Result {
        data class Success(val teamsWithAdviceChatsDM: TeamsWithAdviceChatsDM) : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }
}
