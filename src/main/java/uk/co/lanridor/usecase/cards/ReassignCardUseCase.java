/*
 * Reassigns a card and returns a ReassignResultCardModel holding the updated card, whether it is
 * still accessible, and an undo token. build converts the params' model to a ReassignCardEntity
 * and calls Cards.reassignCard. The raw retrofit Response is mapped through toResultModel, which
 * reads both the body and the headers.
 */
package uk.co.lanridor.usecase.cards;

import android.util.Log;

import com.ixtalia.api.common.model.card.CardModel;

import app.log.Logger2;

import logging.Logging;

import zp.t_2;

import retrofit2.HttpException;
import retrofit2.Response;

import uk.co.lanridor.data.model.backend.cards.ReassignCardEntity;
import uk.co.lanridor.data.model.backend.cards.ReassignCardResultEntity;
import uk.co.lanridor.data.model.ui.ReassignResultCardModel;
import uk.co.lanridor.data.model.usecase.cards.ReassignCardParams;
import uk.co.lanridor.data.source.backend.cards.Cards;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public class ReassignCardUseCase extends BaseSessionSingleUseCase<ReassignCardParams, ReassignResultCardModel> {

    private static final String TAG = "ReassignCardUseCase";

    private final Cards cards;

    public ReassignCardUseCase(KeepSessionUseCase keepSessionUseCase, Cards cards) {
        super(keepSessionUseCase);
        this.cards = cards;
    }

    @Override
    public t_2<ReassignResultCardModel> build(ReassignCardParams cardParams) {
        Logger2 logger = Logging.logger;
        logger.tag(TAG);
        logger.log(Log.INFO, null, "run");

        return t_2.from(cards.reassignCard(cardParams.getCardId(), ReassignCardEntity.from(cardParams.getReassignCardModel()))
                .map(ReassignCardUseCase::toResultModel));
    }

    /**
     * Works on the full Response rather than only its body, because the undo token lives in a
     * header.
     */
    private static ReassignResultCardModel toResultModel(Response<ReassignCardResultEntity> response){
        // A non-2xx response is thrown as a retrofit HttpException inside map, so it reaches the
        // caller as an error instead of a model.
        if (!response.isSuccessful()) throw new HttpException(response);
        ReassignCardResultEntity resultEntity = response.body();
        // The token is read from the raw OkHttp headers. Headers.get returns null when
        // "Undo-Token" is absent, so the model's token may be null.
        return new ReassignResultCardModel(CardModel.from(resultEntity.getCard()),
                resultEntity.isAccessible(), response.raw().headers().get("Undo-Token"));
    }

}
