/*
 * Generic load, success or error wrapper; Error and Loading use Nothing, so covariance fits them
 * into any DataViewState<T>.
 */
package uk.co.lanridor.data.model.states

sealed class DataViewState<out T> : app.editteam.EditTeamMembersState {
    data class Success<out T>(val data: T) : DataViewState<T>()
    data class Error(val message: String) : DataViewState<Nothing>()
    object Loading : DataViewState<Nothing>()
}
