/*
 * Declares the input and outcome types for sending an SMS. Every request field is nullable, and
 * the declared results are an API error message or an unexpected throwable.
 */
package com.ixtalia.videocall.domain.usecase

class SendSmsUseCase {
    data class Request(
        val apiKey:String?,
        val phoneNumbers: List<String>?,
        val senderId: String?,
        val message: String?,
    )

    sealed class Result : ap.d_2 {
        data class ApiError(
            val errorMessage: String,
        ) : Result()

        data class  ErrorUnknown(
            val throwable: Throwable
        ) : Result()
    }
}
