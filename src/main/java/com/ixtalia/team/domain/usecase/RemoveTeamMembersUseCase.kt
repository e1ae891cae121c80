/*
 * Outcomes of removing team members; each also implements an editteam state, and network failures
 * are kept apart from other errors.
 */
package com.ixtalia.team.domain.usecase

internal class RemoveTeamMembersUseCase {
    sealed class Result {
        object Success : Result(), app.editteam.EditTeamMembersState
        object NetworkError : Result(), app.editteam.ErrorState
        data class ErrorUnknown(val throwable: Throwable) : Result(), app.editteam.ErrorState
    }
}
