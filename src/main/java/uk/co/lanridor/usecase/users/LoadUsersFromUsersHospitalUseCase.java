/*
 * Loads a page of users limited to the hospital stored in Preferences, for the current session.
 * Each build reads the hospital id and stores it as a one-item list. It then asks Users for users
 * at the params offset and limit, sorted by the keys -starred, last_name and first_name, filtered
 * by the inherited search query and with the hospital embedded, and maps the response. toResult
 * wraps a list response into a ListLoadingUseCase.Result.
 */
package uk.co.lanridor.usecase.users;

import android.util.Log;

import com.ixtalia.preferences.Preferences;

import app.cache.ListenerRegistry;

import java.util.ArrayList;
import java.util.Collections;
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

public class LoadUsersFromUsersHospitalUseCase extends ListLoadingUseCase<UserModel>{
    private static final String TAG = "UsersHospitalUseCase";
    private static final String sort = "-starred,last_name,first_name";
    private final Users users;
    private final List<String> embedList = new ArrayList<>();
    /**
     * Null until the first build. Each build overwrites it with the current stored hospital, so it
     * reflects the latest call rather than a value fixed at construction.
     */
    private List<Long> hospitals = null;
    public LoadUsersFromUsersHospitalUseCase( KeepSessionUseCase keepSessionUseCase, Users users) {
        super(keepSessionUseCase);
        this.users = users;
        // The embed list is filled once here and then passed unchanged to every request this
        // instance makes.
        embedList.add("hospital");
    }

    @Override
    public t_2<ListLoadingUseCase.Result<UserModel>>  build(ListLoadingParams params) {
        Logger2 logger = ListenerRegistry.logger;
        logger.tag(TAG);
        logger.log(Log.INFO, null, "run");
        // The hospital id is read from Preferences at every build, so a change of stored hospital
        // takes effect on the next load without a new use case.
        hospitals = Collections.singletonList(Preferences.INSTANCE.getHospitalId());

        t_2<GetListResponse<UserEntity>> usersSingle = users.get(params.getOffset(), params.getLimit(), sort,
                getSearchQuery(), hospitals, null, embedList);
        return new e_2(usersSingle, new ResultMapper(19), 1);
    }

    // Wraps a list response into a list loading result.
    public static ListLoadingUseCase.Result toResult(GetListResponse response) {
        return ListLoadingUseCase.Result.from(response, new ResultMapper(18));
    }
}
