package com.ixtalia.pagers.domain.usecase

import app.model2.PagerDM

/**
 * Takes the current user off a pager.
 */
class UnassignPagerUseCase {

    data class Request(val pagerUUID: String)

    sealed class Result {
        data class Success(val pager: PagerDM) : Result()
        data class ErrorUnknown(val throwable: Throwable) : Result()
        /** The request could not reach the server. */
        object ConnectionError : Result()
    }
}
