package com.ixtalia.search.domain.usecases

/**
 * Request Parameters for the FileShare interface
 */
data class ShareFileSearchResultUseCaseRequest private constructor(
    val query: String,
    val isOutsideOrganization: Boolean,
    val isDiscoverableTeamsVisible: Boolean,
    val isAdviceTeamsVisible: Boolean,
    val isForumsVisible: Boolean
) {
    // Discoverable teams are never shown here
    constructor(
        query: String,
        isOutsideOrganization: Boolean,
        isAdviceTeamsVisible: Boolean,
        isForumsVisible: Boolean
    ) : this(query, isOutsideOrganization, false, isAdviceTeamsVisible, isForumsVisible)
}
