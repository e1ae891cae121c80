/*
 * Fetches interests from the backend and converts them to UI models. invoke gets a token from
 * getUserCreationToken, using the onboarding flag and the stored token, passes it to getInterests
 * and maps the reply. mapInterests applies the same mapping to an untyped list, skipping items
 * that are not InterestEntity.
 */
package uk.co.lanridor.usecase.users

import uk.co.lanridor.data.model.backend.users.InterestEntity
import uk.co.lanridor.data.model.ui.InterestModel
import uk.co.lanridor.data.source.backend.users.Users
import uk.co.lanridor.usecase.users.util.getUserCreationToken
import io.reactivex.Single as t_2
import com.ixtalia.preferences.UserPreferences

class LoadInterestsUseCase(
    private val users: Users,
    private val localPreferences: UserPreferences,
) {
    operator fun invoke(
        isOnboarding: Boolean = false
    ): t_2<List<InterestModel>> {
        return users
            .getInterests(
                getUserCreationToken(
                    isOnboarding = isOnboarding,
                    getUserCreationToken = { localPreferences.userCreationToken }
                )
            )
            .map(::toInterestModels)
    }

    companion object {
        /** The map step of build over an untyped list (MultiLambda 15). */
        @JvmStatic
        fun mapInterests(interests: List<*>): List<InterestModel> =
            toInterestModels(interests.filterIsInstance<InterestEntity>())

        /**
         * Keeps the server's order and drops entries whose from returns null, so the output may be
         * shorter than the input.
         */
        private fun toInterestModels(interests: List<InterestEntity>): List<InterestModel> =
            interests.mapNotNull(InterestModel.Companion::from)
    }
}
