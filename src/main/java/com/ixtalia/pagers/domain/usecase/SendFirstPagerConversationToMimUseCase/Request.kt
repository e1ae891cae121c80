/*
 * Carries the target mim id and the message text for a first conversation.
 */
package com.ixtalia.pagers.domain.usecase.SendFirstPagerConversationToMimUseCase

data class Request(val mimId: String, val message: String)
