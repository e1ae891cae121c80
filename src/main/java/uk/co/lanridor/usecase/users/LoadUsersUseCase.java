/*
 * Loads a page of users for the current session and returns them as a List<UserModel>. build
 * requests users at the params offset and limit, sorted by last name and then first name, filtered
 * by the params search text and with the hospital embedded. It then passes the list response
 * through a TransformSingle and a further step that maps with ResultMapper 10, the argument used
 * for single users elsewhere. unwrapResults turns a response's results list into a source of its
 * items.
 */
package uk.co.lanridor.usecase.users;

import android.util.Log;

import app.cache.ListenerRegistry;

import nq.u_2;

import java.util.ArrayList;
import java.util.List;

import app.log.Logger2;

import zp.t_2;
import zp.l_2;
import zp.m_2;

import transform.TransformSingle;

import uk.co.lanridor.data.model.backend.users.UserEntity;
import uk.co.lanridor.data.model.ui.UserModel;
import uk.co.lanridor.data.model.usecase.users.LoadUsersParams;
import uk.co.lanridor.data.source.backend.GetListResponse;
import uk.co.lanridor.data.source.backend.users.Users;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;
import uk.co.lanridor.usecase.teams.ResultMapper;

public class LoadUsersUseCase extends BaseSessionSingleUseCase<LoadUsersParams, List<UserModel>> {
    private static final String TAG = "LoadUsersUseCase";
    /**
     * Unlike the list-loading use cases, this sort has no -starred key, so the order depends only
     * on the two name fields.
     */
    private static final String sort = "last_name,first_name";
    private final List<String> embedList = new ArrayList<>();

    public LoadUsersUseCase( KeepSessionUseCase keepSessionUseCase, Users users) {
        super(keepSessionUseCase);
        this.users = users;
        embedList.add("hospital");
    }

    private final Users users;
    @Override
    public t_2<List<UserModel>> build(LoadUsersParams params) {
        Logger2 logger = ListenerRegistry.logger;
        logger.tag(TAG);
        logger.log(Log.INFO, null, "run");
        // The search text comes from params rather than an inherited getSearchQuery, and no
        // hospital filter is passed.
        t_2<GetListResponse<UserEntity>> usersSingle = users.get(params.getOffset(), params.getLimit(), sort,
                params.getSearchText(), null, null, embedList);
        TransformSingle userResults = new TransformSingle(2, usersSingle, new ResultMapper(21));
        return new u_2(userResults, new ResultMapper(10), 1).j();
    }


    // Turns a list response into a source of its single results.
    public static m_2 unwrapResults(GetListResponse response) {
        return l_2.b((List) response.getResults());
    }


}
