/*
 * Result case for a failed first-conversation send, keeping the caught throwable.
 */
package com.ixtalia.pagers.domain.usecase.SendFirstPagerConversationToMimUseCase.Result

import results.SendFirstPagerConversationToMimResult

data class ErrorUnknown(val throwable: Throwable) : SendFirstPagerConversationToMimResult()
