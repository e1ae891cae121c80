package uk.co.lanridor.usecase.cards

import android.util.Log
import com.ixtalia.api.common.model.card.CardEntity
import com.ixtalia.api.common.model.card.CardModel
import logging.Logger
import oq.e_2
import uk.co.lanridor.data.source.backend.cards.Cards
import uk.co.lanridor.usecase.BaseSessionSingleUseCase
import uk.co.lanridor.usecase.common.KeepSessionUseCase
import zp.t_2

class UpdateCardUseCase(keepSessionUseCase: KeepSessionUseCase,
                        private val cards: Cards) :
    BaseSessionSingleUseCase<CardModel, CardModel>(keepSessionUseCase) {

    companion object {
        private const val TAG = "UpdateCardUseCase"

        /** The map step of build: the card model of the entity the backend returns (MultiLambda 9). */
        @JvmStatic
        fun handleCardEntity(entity: CardEntity): CardModel = CardModel.from(entity)
    }

    /**
     * Updates a card on the backend and maps the response to a [CardModel].
     *
     * @param cardModel [CardModel] to be updated
     * @return [t_2] with [CardModel]
     */
    public override fun build(cardModel: CardModel): t_2<CardModel> {
        // The id and the CardEntity body both come from cardModel. The returned model is built
        // from the backend's entity, not from the input model.
        Logger.tag(TAG).log(Log.INFO, null, "run")

        // Maps the returned entity back to a card model.
        return e_2(cards.putCard(cardModel.id, CardEntity.from(cardModel)), { entity: CardEntity -> CardModel.from(entity) }, 1)
    }
}
