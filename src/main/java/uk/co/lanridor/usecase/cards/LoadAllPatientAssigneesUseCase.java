/*
 * Loads the people and teams that a card can be assigned to and maps the backend result to a
 * PatientAssigneesModel. build passes the card id fixed at construction plus offset, limit, search
 * text and the add-selected flag from the params to Cards.getAssignees.
 */
package uk.co.lanridor.usecase.cards;

import android.util.Log;

import app.log.Logger2;

import logging.Logging;

import zp.t_2;

import uk.co.lanridor.data.model.ui.PatientAssigneesModel;
import uk.co.lanridor.data.model.usecase.cards.LoadAllPatientAssigneesParams;
import uk.co.lanridor.data.source.backend.cards.Cards;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public class LoadAllPatientAssigneesUseCase extends BaseSessionSingleUseCase<LoadAllPatientAssigneesParams, PatientAssigneesModel> {

    private static final String TAG = "LoadUsersAndUserTeamsUC";

    private final Cards cards;
    /**
     * Set once in the constructor, so one instance always queries the same card. Only paging,
     * search text and the add-selected flag change between build calls.
     */
    private final long cardId;

    public LoadAllPatientAssigneesUseCase(KeepSessionUseCase keepSessionUseCase, Cards cards, long cardId) {
        super(keepSessionUseCase);
        this.cards = cards;
        this.cardId = cardId;
    }

    @Override
    public t_2<PatientAssigneesModel> build(LoadAllPatientAssigneesParams params) {
        Logger2 logger = Logging.logger;
        logger.tag(TAG);
        logger.log(Log.INFO, null, "run");

        // The params' values go straight to getAssignees in this order; no defaults are applied
        // here for a missing search text or for a zero limit.
        return t_2.from(cards.getAssignees(cardId,
                            params.getOffset(),
                            params.getLimit(),
                            params.getSearchText(),
                            params.isAddSelected())
                    .map(PatientAssigneesModel::from));
    }

}
