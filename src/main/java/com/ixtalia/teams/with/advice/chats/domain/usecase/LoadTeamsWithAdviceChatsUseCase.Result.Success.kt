/*
 * Result outcome that carries the loaded TeamsWithAdviceChatsDM on success.
 */
package com.ixtalia.teams.with.advice.chats.domain.usecase

import com.ixtalia.domain.common.TeamsWithAdviceChatsDM
import result.Result

data class Success(val teamsWithAdviceChatsDM: TeamsWithAdviceChatsDM) : Result()
