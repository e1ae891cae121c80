/*
 * Loads one page of cards, optionally narrowed to one assignee, and turns the backend list
 * response into a ListLoadingUseCase Result of BaseModel items. build takes offset and limit from
 * the params and reads the sort parameter from the stored card sort preference. It passes these,
 * the fixed embed list, and the assignee kind and id given at construction to Cards.getCards.
 */
package uk.co.lanridor.usecase.cards;

import android.util.Log;

import com.ixtalia.api.common.model.card.CardEntity;
import com.ixtalia.api.common.model.card.CardModel;
import com.ixtalia.domain.common.BaseModel;
import com.ixtalia.preferences.Preferences;

import java.util.Arrays;
import java.util.List;

import app.log.Logger2;

import logging.Logging;

import zp.t_2;

import uk.co.lanridor.data.model.usecase.common.ListLoadingParams;
import uk.co.lanridor.data.source.backend.GetListResponse;
import uk.co.lanridor.data.source.backend.cards.Cards;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;
import uk.co.lanridor.usecase.common.ListLoadingUseCase;

public class LoadCardsUseCase extends ListLoadingUseCase<BaseModel> {

    private static final String TAG = "LoadCardsUseCase";

    private final Cards cards;
    private final List<String> embedList;
    /**
     * Holds the enum's value string, or null when no Assignee was given; a null is passed on to
     * getCards unchanged.
     */
    private final String assignee;
    private final Long assigneeId;

    public LoadCardsUseCase(KeepSessionUseCase keepSessionUseCase, Cards cards,
                            Assignee assignee, Long assigneeId) {
        super(keepSessionUseCase);
        this.cards = cards;
        // Arrays.asList gives a fixed-size list, so adding to or removing from embedList throws
        // UnsupportedOperationException.
        embedList = Arrays.asList("patient", "tasks");
        this.assignee = assignee != null ? assignee.value : null;
        this.assigneeId = assigneeId;
    }

    @Override
    public t_2<Result<BaseModel>> build(ListLoadingParams params) {
        Logger2 logger = Logging.logger;
        logger.tag(TAG);
        logger.log(Log.DEBUG, null, "run");
        return t_2.from(cards.getCards(params.getOffset(),
                params.getLimit(),
                Preferences.INSTANCE.getCardSort().getParam(),
                embedList,
                assignee,
                assigneeId).map(LoadCardsUseCase::toResult));
    }

    /**
     * Assignee kinds for filtering. value is the string handed to getCards, for example TEAM sends
     * "team", which is singular, unlike the strings used in CreateCardUseCase.
     */
    public enum Assignee {

        USER("user"),
        TEAM("team");

        public String value;

        Assignee(String value){
            this.value = value;
        }
    }

    /**
     * Result.from gets the whole response and CardModel::from as the converter for its card
     * entities.
     */
    private static Result<BaseModel> toResult(GetListResponse<CardEntity> value){
        return Result.from(value, CardModel::from);
    }
}
