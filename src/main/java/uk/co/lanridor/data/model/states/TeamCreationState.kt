/*
 * Team creation: Loading, Success with its TeamModel, or Error.
 */
package uk.co.lanridor.data.model.states

import uk.co.lanridor.data.model.ui.TeamModel

sealed class TeamCreationState {

    object Loading : TeamCreationState()

    data class Success(val team: TeamModel) : TeamCreationState()

    /**
     * e is nullable, so an Error may carry no cause.
     */
    data class Error(val e: Throwable?) : TeamCreationState()
}
