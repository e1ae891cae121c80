/*
 * Sealed outcomes: payload-free Success and ErrorToken, plus ErrorUnknown holding the throwable.
 */
package com.ixtalia.advice.chat.domain.usecase

class UnresolveTelneRixUseCase {

    sealed class Result {
        object Success : Result()
        object ErrorToken : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
    }
}
