/*
 * Result case for a failed conversation send, keeping the caught throwable.
 */
package com.ixtalia.pagers.domain.usecase.SendAPagerConversationUseCase.Result

import results.SendAPagerConversationResult

data class ErrorUnknown(val throwable: Throwable) : SendAPagerConversationResult()
