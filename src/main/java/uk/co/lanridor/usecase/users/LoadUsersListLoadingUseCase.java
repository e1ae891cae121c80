/*
 * Loads a page of users for the current session with no hospital filter passed. build asks Users
 * for users at the params offset and limit, sorted by the keys -starred, last_name and first_name,
 * filtered by the inherited search query and with the hospital embedded, and maps the response.
 * toResult wraps a list response into a ListLoadingUseCase.Result, using the same mapper argument
 * as LoadUsersFromUsersHospitalUseCase.
 */
package uk.co.lanridor.usecase.users;

import android.util.Log;

import app.cache.ListenerRegistry;

import java.util.ArrayList;
import java.util.List;

import app.log.Logger2;

import oq.e_2;

import zp.t_2;

import uk.co.lanridor.data.model.backend.users.UserEntity;
import uk.co.lanridor.data.model.ui.UserModel;
import uk.co.lanridor.data.model.usecase.common.ListLoadingParams;
import uk.co.lanridor.data.source.backend.GetListResponse;
import uk.co.lanridor.data.source.backend.users.Users;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;
import uk.co.lanridor.usecase.common.ListLoadingUseCase;
import uk.co.lanridor.usecase.teams.ResultMapper;

public class LoadUsersListLoadingUseCase extends ListLoadingUseCase<UserModel>{
    private static final String TAG = "LoadUsersListLoadingUC";
    private final String sort = "-starred,last_name,first_name";
    private final Users users;
    private final List<String> embedList = new ArrayList<>();
    public LoadUsersListLoadingUseCase(KeepSessionUseCase keepSessionUseCase, Users users) {
        super(keepSessionUseCase);
        this.users = users;
        embedList.add("hospital");
    }

    @Override
    public t_2<ListLoadingUseCase.Result<UserModel>> build(ListLoadingParams params) {
        Logger2 logger = ListenerRegistry.logger;
        logger.tag(TAG);
        logger.log(Log.INFO, null, "run");
        // The hospitals argument is null here, where LoadUsersFromUsersHospitalUseCase passes the
        // stored hospital id. Otherwise the two requests match, but the responses are mapped with
        // different ResultMapper arguments.
        t_2<GetListResponse<UserEntity>> usersSingle = users.get(params.getOffset(), params.getLimit(), sort,
                getSearchQuery(), null, null, embedList);
        return new e_2(usersSingle, new ResultMapper(20), 1);
    }

    // Wraps a list response into a list loading result.
    public static ListLoadingUseCase.Result toResult(GetListResponse response) {
        return ListLoadingUseCase.Result.from(response, new ResultMapper(18));
    }
}
