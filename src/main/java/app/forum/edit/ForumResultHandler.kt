/*
 * Routes team use-case results back into EditTeamViewModel, with the integer action naming the
 * expected result type. 0 expects UpdateTeamUseCase, 2 expects AddTeamMembersUseCase, and anything
 * else expects RemoveTeamMembersUseCase. The handlers chain together. After a successful update
 * outside read-only mode, pending additions go through loadTeamTask with a new action-2 handler,
 * and pending removals go through updateMembers. As a result, additions always run before
 * removals. Each chain ends in notifyMode on success, or in a ViewState.Error on writeState on
 * failure.
 */
package app.forum.edit

import app.forum.EditMode
import com.ixtalia.domain.common.EditTeamMembersListDM
import com.ixtalia.team.domain.usecase.AddTeamMembersUseCase
import com.ixtalia.team.domain.usecase.RemoveTeamMembersUseCase
import com.ixtalia.team.domain.usecase.UpdateTeamUseCase
import uk.co.lanridor.data.model.states.ViewState

class ForumResultHandler(
    private val presenter: EditTeamViewModel,
    private val state: EditMode,
    private val action: Int
): (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when(action){
            0 -> {
                // The cast throws ClassCastException if the delivered result does not match the
                // action code, so each handler must be paired with the use case it is given to.
                it as UpdateTeamUseCase.Result
                val userPrefs = presenter.preferences
                when (it) {
                    is UpdateTeamUseCase.Result.Success -> {
                        when (state) {
                            // Read-only mode, which the join dialog passes, has no member edits to
                            // apply, so success only notifies the mode.
                            EditMode.READ_ONLY -> presenter.notifyMode(state)
                            else -> {
                                // Example: with addedMembers [5, 9] and removedMembers [3], the
                                // add request runs first. Its action-2 handler then finds
                                // removedMembers non-empty and calls updateMembers. With only [3]
                                // removed, updateMembers is called directly here.
                                if (presenter.addedMembers.isNotEmpty()) {
                                    presenter.loadTeamTask.request = AddTeamMembersUseCase.Params(
                                        presenter.teamInfo.id,
                                        EditTeamMembersListDM(
                                            presenter.addedMembers.toSet()
                                        )
                                    )
                                    presenter.loadTeamTask.execute(
                                        ForumResultHandler(presenter,
                                            state,
                                            2
                                        )
                                        )
                                } else if (presenter.removedMembers.isNotEmpty()) {
                                    presenter.updateMembers(state)
                                } else {
                                    presenter.notifyMode(state)
                                }
                            }
                        }
                    }
                    is UpdateTeamUseCase.Result.NetworkError -> {
                        // On either failure, the current user's id is put back into
                        // teamInfo.userIds before the error is published.
                        presenter.teamInfo.userIds.add(userPrefs.userBackendId)
                        // The error state is published on writeState
                        presenter.writeState.value = ViewState.Error()
                    }
                    is UpdateTeamUseCase.Result.ErrorUnknown -> {
                        presenter.teamInfo.userIds.add(userPrefs.userBackendId)
                        // An unknown error carries its throwable's localized message, or an empty
                        // string when that message is null.
                        presenter.writeState.value = ViewState.Error(it.throwable.localizedMessage.orEmpty())
                    }
                }
            }

            2 -> {
                it as AddTeamMembersUseCase.Result
                when (it) {
                    is AddTeamMembersUseCase.Result.Success -> {
                        if (presenter.removedMembers.isNotEmpty()) {
                            presenter.updateMembers(state)
                        } else {
                            presenter.notifyMode(state)
                        }
                    }
                    is AddTeamMembersUseCase.Result.NetworkError -> {
                        presenter.writeState.value = ViewState.Error()
                    }
                    is AddTeamMembersUseCase.Result.ErrorUnknown -> {
                        presenter.writeState.value = ViewState.Error(it.throwable.localizedMessage.orEmpty())
                    }
                }
            }

            else ->{
                // Any action other than 0 and 2 is read as a RemoveTeamMembersUseCase result,
                // which is the last step of the chain.
                it as RemoveTeamMembersUseCase.Result
                when (it) {
                    is RemoveTeamMembersUseCase.Result.Success -> {
                        presenter.notifyMode(state)
                    }
                    is RemoveTeamMembersUseCase.Result.ErrorUnknown -> {
                        presenter.writeState.value = ViewState.Error(it.throwable.localizedMessage.orEmpty())
                    }
                    is RemoveTeamMembersUseCase.Result.NetworkError -> {
                        presenter.writeState.value = ViewState.Error()
                    }
                }
            }
        }
    }
}
