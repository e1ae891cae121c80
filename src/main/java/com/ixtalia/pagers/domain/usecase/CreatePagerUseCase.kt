package com.ixtalia.pagers.domain.usecase

import app.model2.PagerDM

import com.ixtalia.pagers.domain.model.CreatePagerDM

class CreatePagerUseCase{
    data class Request(
            val createPagerDM: CreatePagerDM
    )
    /**
     * Success carries the PagerDM that was created, and ErrorUnknown wraps whatever was thrown.
     */
    sealed class Result {
        data class Success(
                val pager: PagerDM
        ): Result()

        data class ErrorUnknown(
                val throwable: Throwable
        ) : Result()

        /** The server refused it as a conflict (HTTP 409). */
        object Conflict : Result()

        /** The request could not reach the server. */
        object ConnectionError : Result()
    }
}
