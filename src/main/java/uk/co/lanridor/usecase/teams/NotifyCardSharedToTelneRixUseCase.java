/*
 * Builds the Cards.notifyCardSharedToTelneRix call for one card and the TelneRix id in the params,
 * passing a freshly made ResourceAccessEntity as the third argument.
 */
package uk.co.lanridor.usecase.teams;

import uk.co.lanridor.data.model.backend.cards.ResourceAccessEntity;
import uk.co.lanridor.data.model.usecase.teams.NotifyCardSharedToTelneRixParams;
import uk.co.lanridor.data.source.backend.cards.Cards;
import uk.co.lanridor.usecase.BaseSessionCompletableUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.b_2;

/**
 * Returns whatever Cards.notifyCardSharedToTelneRix returns, unchanged. Only the card id and
 * advice chat id are read from params.
 */
public class NotifyCardSharedToTelneRixUseCase extends BaseSessionCompletableUseCase<NotifyCardSharedToTelneRixParams> {
    private static final String TAG = "NotifyCardSharedAChatUC";
    private final Cards cards;

    public NotifyCardSharedToTelneRixUseCase(KeepSessionUseCase keepSessionUseCase, Cards cards) {
        super(keepSessionUseCase);
        this.cards = cards;
    }

    @Override
    public b_2 build(NotifyCardSharedToTelneRixParams params) {
        gm.b_2 logger = q20.a_2.a;
        logger.d(TAG);
        logger.b(4, null, "run");
        // A new ResourceAccessEntity is made on each build and none of its fields is set here, so
        // it carries whatever its constructor leaves.
        ResourceAccessEntity resourceAccessEntity = new ResourceAccessEntity();
        // params must be non-null: both getters are called on it before Cards is reached, so a
        // null params throws NullPointerException here.
        return cards.notifyCardSharedToTelneRix(params.getCardId(), params.getTelneRixId(), resourceAccessEntity);
    }
}
