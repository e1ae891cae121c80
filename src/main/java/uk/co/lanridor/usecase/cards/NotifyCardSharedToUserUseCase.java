/*
 * Tells the backend that a card has been shared with a user. build logs the run, then returns the
 * b_2 from Cards.notifyCardSharedToUser unchanged, passing the card and user ids from the params.
 */
package uk.co.lanridor.usecase.cards;

import android.util.Log;

import app.log.Logger2;

import logging.Logging;

import zp.b_2;

import uk.co.lanridor.data.model.backend.cards.ResourceAccessEntity;
import uk.co.lanridor.data.model.usecase.cards.NotifyCardSharedToUserParams;
import uk.co.lanridor.data.source.backend.cards.Cards;
import uk.co.lanridor.usecase.BaseSessionCompletableUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public class NotifyCardSharedToUserUseCase extends BaseSessionCompletableUseCase<NotifyCardSharedToUserParams> {

    private static final String TAG = "NotifyCardSharedUserUC";

    private final Cards cards;

    public NotifyCardSharedToUserUseCase(KeepSessionUseCase keepSessionUseCase, Cards cards) {
        super(keepSessionUseCase);
        this.cards = cards;
    }

    @Override
    public b_2 build(NotifyCardSharedToUserParams params) {
        Logger2 logger = Logging.logger;
        logger.tag(TAG);
        logger.log(Log.INFO, null, "run");

        // A new ResourceAccessEntity is created for each call, and none of its fields are set
        // here.
        return cards.notifyCardSharedToUser(params.getCardId(), params.getUserId(), new ResourceAccessEntity());
    }

}
