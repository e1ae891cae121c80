/*
 * Loads one page of advice conversations from the teams backend and turns them into models for the
 * archived conversation list. build takes limit and offset from ListLoadingParams and asks Teams
 * for chats in the ALL context, sorted by modified_at, with the embed list attached. It then wraps
 * the response so Result.from maps each AdviceEntity to an ArchivedAdviceConversationModel. The
 * user's backend id is read from preferences inside the mapping lambda, so it is fetched when
 * entities are mapped, not when build is called.
 */
package uk.co.lanridor.usecase.mim;

import app.log.b_2;

import java.util.ArrayList;
import java.util.List;

import com.ixtalia.preferences.UserPreferences;

import oq.e_2;

import uk.co.lanridor.data.model.backend.teams.AdviceEntity;
import uk.co.lanridor.data.model.ui.ixnevio.ArchivedAdviceConversationModel;
import uk.co.lanridor.data.model.usecase.common.ListLoadingParams;
import uk.co.lanridor.data.source.backend.GetListResponse;
import uk.co.lanridor.data.source.backend.teams.Teams;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;
import uk.co.lanridor.usecase.common.ListLoadingUseCase;

import zp.t_2;

public class LoadArchivedAdviceConversationsUseCase extends ListLoadingUseCase<ArchivedAdviceConversationModel> {

    private static final String TAG = "LoadArchAdviceConversUC";

    private static final String CONVERSATION_CONTEXT_ALL = "ALL";
    private static final String SORT_MODIFIED_AT = "-modified_at";

    private final List<String> embedList = new ArrayList<>();

    private final Teams teams;
    private final UserPreferences preferences;

    public LoadArchivedAdviceConversationsUseCase(
            KeepSessionUseCase keepSessionGuard,
            Teams teams,
            UserPreferences preferences
    ) {
        super(keepSessionGuard);
        this.teams = teams;
        this.preferences = preferences;
        // This is a single comma-joined element, not three, so the request receives one embed
        // string; the list is filled once here and reused by every build call.
        embedList.add("team,resolver,requestor");
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public t_2<Result<ArchivedAdviceConversationModel>> build(ListLoadingParams params) {
        b_2 logger = q20.a_2.a;
        logger.d(TAG);
        logger.b(4, null, "run");
        t_2<GetListResponse<AdviceEntity>> adviceChats = teams.getAdviceChats(true, CONVERSATION_CONTEXT_ALL, params.getLimit(), params.getOffset(), SORT_MODIFIED_AT, embedList, true);
        // Maps each advice entity of the response into a UI model
        return new e_2<>(adviceChats,
                response -> Result.from(response, entity -> ArchivedAdviceConversationModel.from(entity, preferences.getUserBackendId())),
                1);
    }
}
