package com.ixtalia.search.domain.usecases

/**
 * Request Parameters for the Pager interface
 */
data class PagerSearchResultUseCaseRequest(
    val query: String,
    val isOutsideOrganization: Boolean,
    val isLaunchedFromPagersOutbound:Boolean
)
