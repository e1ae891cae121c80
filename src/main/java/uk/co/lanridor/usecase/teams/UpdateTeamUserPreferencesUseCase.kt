/*
 * Saves a team's user preferences on the backend and returns what the server stored. build maps
 * the model's preferences to an entity, puts them under the team id, and turns the reply back into
 * a model. handlePreferences offers that same last conversion as a static function.
 */
package uk.co.lanridor.usecase.teams

import uk.co.lanridor.data.model.backend.teams.UserPreferencesEntity
import uk.co.lanridor.data.model.ui.TeamModel
import uk.co.lanridor.data.model.ui.teams.UserPreferencesModel
import uk.co.lanridor.data.source.backend.teams.Teams
import uk.co.lanridor.usecase.BaseSessionSingleUseCase
import uk.co.lanridor.usecase.common.KeepSessionUseCase
import io.reactivex.Single as t_2

class UpdateTeamUserPreferencesUseCase(
    keepSessionUseCase: KeepSessionUseCase,
    val teams: Teams,
) : BaseSessionSingleUseCase<TeamModel, UserPreferencesModel>(keepSessionUseCase) {

    override fun build(teamModel: TeamModel): t_2<UserPreferencesModel> {
        i(TAG) { "run" }
        val preferences = UserPreferencesEntity.Mapper.from(teamModel.userPreferences)
        // Wrapping in Single.just inside flatMap acts like a map; an error from the put skips it
        // and reaches the subscriber.
        return teams
            .putTeamsMuteNotifications(teamModel.id, preferences)
            .flatMap { userPreferencesEntity ->
                t_2.just(UserPreferencesModel.Mapper.from(userPreferencesEntity))
            }
    }

    companion object {
        private val TAG = "UpdateTeamUserPreferencesUseCase"

        /** The flatMap step of build: the preferences the server returned, as a model (MultiLambda 14). */
        @JvmStatic
        fun handlePreferences(entity: UserPreferencesEntity): t_2<UserPreferencesModel> =
            t_2.just(UserPreferencesModel.Mapper.from(entity))
    }
}
