package com.ixtalia.search.domain.usecases

/**
 * Request Parameters for the Team interface
 */
data class TeamSearchResultUseCaseRequest(
    val query: String,
    val isOutsideOrganization: Boolean,
    val isDiscoverableTeamsVisible: Boolean = false
)
