/*
 * Deletes the card with the given id through Cards.deleteCard and maps the entity that the delete
 * call returns to a CardModel for the caller.
 */
package uk.co.lanridor.usecase.cards;

import com.ixtalia.api.common.model.card.CardModel;

import zp.t_2;

import uk.co.lanridor.data.source.backend.cards.Cards;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public class DeleteCardUseCase extends BaseSessionSingleUseCase<Long, CardModel> {

    private final Cards cards;

    public DeleteCardUseCase(KeepSessionUseCase keepSessionUseCase, Cards cards) {
        super(keepSessionUseCase);
        this.cards = cards;
    }

    @Override
    public t_2<CardModel> build(Long cardId) {
        return t_2.from(cards.deleteCard(cardId).map(CardModel::from));
    }

}
