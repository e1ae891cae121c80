/*
 * Sealed outcomes: Success holds a ViewUtils list, ErrorUnknown its throwable; there is no
 * token-error case.
 */
package com.ixtalia.advice.chat.domain.usecase

import model.ViewUtils

class LoadAdviceChatsUseCase {

    sealed class Result {
        data class Success(
            val adviceChatsDM: List<ViewUtils>
        ) : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }
}
