/*
 * Fetches one card by id with related records embedded and converts it to a CardModel. The
 * constructor fixes the embed list once. build sends that list with the id to Cards.getCard and
 * converts the returned entity through toCardModelSingle.
 */
package uk.co.lanridor.usecase.cards;

import android.util.Log;

import com.ixtalia.api.common.model.card.CardEntity;
import com.ixtalia.api.common.model.card.CardModel;

import java.util.ArrayList;
import java.util.List;

import app.log.Logger2;

import logging.Logging;

import zp.t_2;

import uk.co.lanridor.data.source.backend.cards.Cards;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public class LoadCardDetailsUseCase extends BaseSessionSingleUseCase<Long, CardModel> {

    private static final String TAG = "LoadCardDetailsUC";

    private final Cards cards;
    /**
     * Embed names sent with every getCard call: the patient, who completed each task, and the
     * patient's ward. The list is built once per instance and reused by each build.
     */
    private final List<String> embedList;

    public LoadCardDetailsUseCase(KeepSessionUseCase keepSessionuseCase, Cards cards) {
        super(keepSessionuseCase);
        this.cards = cards;
        embedList = new ArrayList<>();
        embedList.add("patient");
        embedList.add("tasks.completed_by");
        embedList.add("patient.ward");
    }

    @Override
    public t_2<CardModel> build(Long cardId) {
        Logger2 logger = Logging.logger;
        logger.tag(TAG);
        logger.log(Log.INFO, null, "run");

        // flatMap with a value that is ready at once gives the same card as a plain map would.
        // toCardModelSingle only adapts the conversion to the shape that flatMap takes.
        return t_2.from(cards.getCard(cardId, embedList).flatMap(LoadCardDetailsUseCase::toCardModelSingle));
    }

    private static t_2<CardModel> toCardModelSingle(CardEntity cardEntity){
        return t_2.just(CardModel.from(cardEntity));
    }

}
