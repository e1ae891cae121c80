/*
 * Types for requesting a pager assignment by UUID and for its outcomes.
 */
package com.ixtalia.search.domain.usecases

import app.model2.PagerDM

class AssignPagerUseCase {

    data class Request(val pagerUUID: String)

    sealed class Result {
        data class Success(val pager: PagerDM) : Result()
        /**
         * Carries the throwable for failures other than a connection error.
         */
        data class ErrorUnknown(val throwable: Throwable) : Result()

        /** The request could not reach the server. */
        object ConnectionError : Result()
    }
}
