/*
 * Result case for a completed send, carrying the resulting pager conversation model.
 */
package com.ixtalia.pagers.domain.usecase.SendAPagerConversationUseCase.Result

import com.ixtalia.domain.common.PagerConversationDM
import results.SendAPagerConversationResult

data class Success(val pagerConversationDM: PagerConversationDM) : SendAPagerConversationResult()
