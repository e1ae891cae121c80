/*
 * Calls Teams.startTelneRix with a card id and converts the AdviceCreationEntity it yields into an
 * AdviceCreationModel for the caller.
 */
package uk.co.lanridor.usecase.teams;

import app.log.b_2;

import oq.e_2;

import uk.co.lanridor.data.model.backend.teams.AdviceCreationEntity;
import uk.co.lanridor.data.model.ui.chat.advice.AdviceCreationModel;
import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.t_2;

public class StartTelneRixUseCase extends BaseSessionSingleUseCase<Long, AdviceCreationModel> {
    private static final String TAG = "StartTelneRixUseCase";
    private final Teams teams;

    public StartTelneRixUseCase(KeepSessionUseCase keepSessionUseCase, Teams teams) {
        super(keepSessionUseCase);
        this.teams = teams;
    }

    @Override
    public t_2<AdviceCreationModel> build(Long cardId) {
        b_2 logger = q20.a_2.a;
        logger.d(TAG);
        logger.b(4, null, "run");
        // The Long cardId is passed through as given; this method does not check it for null, so a
        // null id reaches Teams unchanged.
        t_2<AdviceCreationEntity> adviceCreation = teams.startTelneRix(cardId);
        // mode 1: maps the entity to its model
        return new e_2<>(adviceCreation, AdviceCreationEntity::toModel, 1);
    }
}
