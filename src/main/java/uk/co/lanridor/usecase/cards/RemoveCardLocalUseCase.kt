/*
 * Removes a patient card from local preferences as a session-bound completable use case; a failed
 * removal yields an error instead.
 */
package uk.co.lanridor.usecase.cards

import com.ixtalia.api.common.model.card.CardModel
import com.ixtalia.preferences.UserPreferences
import jq.e_2
import jq.f_2
import uk.co.lanridor.usecase.BaseSessionCompletableUseCase
import uk.co.lanridor.usecase.common.KeepSessionUseCase
import zp.b_2

class RemoveCardLocalUseCase(keepSessionUseCase: KeepSessionUseCase,
                             private val preferences: UserPreferences) :
    BaseSessionCompletableUseCase<CardModel>(keepSessionUseCase) {

    override fun build(params: CardModel): b_2 {
        // takeIf keeps only a true result, which maps to e_2.a, while false becomes null and falls
        // through to the error branch.
        return preferences.removePatientCard(params).takeIf {
            it
        }?.let {
            e_2.a
        } ?: f_2(0, Throwable("Patient card couldn't be removed", null))
    }
}
