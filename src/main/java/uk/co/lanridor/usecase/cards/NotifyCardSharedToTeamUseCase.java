/*
 * Tells the backend that a card has been shared with a team. build logs the run, then returns the
 * b_2 from Cards.notifyCardSharedToTeam unchanged, passing the card and team ids from the params.
 */
package uk.co.lanridor.usecase.cards;

import android.util.Log;

import app.log.Logger2;

import logging.Logging;

import zp.b_2;

import uk.co.lanridor.data.model.backend.cards.ResourceAccessEntity;
import uk.co.lanridor.data.model.usecase.cards.NotifyCardSharedToTeamParams;
import uk.co.lanridor.data.source.backend.cards.Cards;
import uk.co.lanridor.usecase.BaseSessionCompletableUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public class NotifyCardSharedToTeamUseCase extends BaseSessionCompletableUseCase<NotifyCardSharedToTeamParams> {

    private static final String TAG = "NotifyCardSharedTeamUC";

    private final Cards cards;

    public NotifyCardSharedToTeamUseCase(KeepSessionUseCase keepSessionUseCase, Cards cards) {
        super(keepSessionUseCase);
        this.cards = cards;
    }

    @Override
    public b_2 build(NotifyCardSharedToTeamParams params) {
        Logger2 logger = Logging.logger;
        logger.tag(TAG);
        logger.log(Log.INFO, null, "run");

        // A new ResourceAccessEntity is created for each call, and none of its fields are set
        // here.
        return cards.notifyCardSharedToTeam(params.getCardId(), params.getTeamId(), new ResourceAccessEntity());
    }

}
