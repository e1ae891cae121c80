/*
 * Creates a card on the backend for either a team or a user and gives back the created card as a
 * CardModel. build converts the params' CardModel to a CardEntity. It picks the assignee kind
 * string from isTeamAnOwner and passes it to Cards.createCard together with the params' assignee
 * id and empty-task flag. The entity that comes back is mapped to a CardModel.
 */
package uk.co.lanridor.usecase.cards;

import android.util.Log;

import com.ixtalia.api.common.model.card.CardEntity;
import com.ixtalia.api.common.model.card.CardModel;

import app.log.Logger2;

import logging.Logging;

import zp.t_2;

import uk.co.lanridor.data.model.usecase.cards.CreateCardParams;
import uk.co.lanridor.data.source.backend.cards.Cards;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public class CreateCardUseCase extends BaseSessionSingleUseCase<CreateCardParams, CardModel> {

    private static final String TAG = "CreateCardUseCase";

    /**
     * The two assignee kind strings. Which one is sent to createCard depends only on
     * isTeamAnOwner.
     */
    private static final String USER_ASSIGNEE = "users";
    private static final String TEAM_ASSIGNEE = "teams";

    private final Cards cards;

    public CreateCardUseCase(KeepSessionUseCase keepSessionUseCase, Cards cards) {
        super(keepSessionUseCase);
        this.cards = cards;
    }

    @Override
    public t_2<CardModel> build(CreateCardParams cardParams) {
        Logger2 logger = Logging.logger;
        logger.tag(TAG);
        logger.log(Log.INFO, null, "run");

        // Despite its name, this holds the kind string, "teams" or "users". The actual id passed
        // below comes from cardParams.getAssigneeId().
        String assigneeId = cardParams.isTeamAnOwner() ? TEAM_ASSIGNEE : USER_ASSIGNEE;

        return t_2.from(cards.createCard(CardEntity.from(cardParams.getCardModel()), assigneeId, cardParams.getAssigneeId(), cardParams.isWithEmptyTask())
                .map(cardEntity -> CardModel.from(cardEntity)));
    }

}
