package uk.co.lanridor.data.model.usecase.cards

/**
 * Data class representing the main parameters to load all patient assignees
 */
data class LoadAllPatientAssigneesParams(
    val offset: Int,
    val limit: Int,
    val searchText: String?,
    val isAddSelected: Boolean,
)
