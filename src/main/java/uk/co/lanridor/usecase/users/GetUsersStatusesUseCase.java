/*
 * Loads status records for a list of user ids, always including the current user, and returns them
 * keyed by id. build extends the id list and requests statuses from Users with the subscribe flag
 * set. It then attaches a kind-11 ResultMapper, which calls toStatusMap.
 */
package uk.co.lanridor.usecase.users;

import oq.e_2;

import com.ixtalia.preferences.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.log.Logger2;

import app.cache.ListenerRegistry;

import uk.co.lanridor.data.model.backend.users.UserStatus;
import uk.co.lanridor.data.source.backend.GetListResponse;
import uk.co.lanridor.data.source.backend.users.Users;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;
import uk.co.lanridor.usecase.teams.ResultMapper;

import zp.t_2;

public class GetUsersStatusesUseCase
    extends BaseSessionSingleUseCase<List<Long>, Map<Long, UserStatus>> {

  private static final String TAG = "GetUsersStatusesUseCase";

  private final Users users;

  /**
   * Passed as the first argument to users.get on every request.
   */
  private static final boolean SUBSCRIBE = true;

  public GetUsersStatusesUseCase(KeepSessionUseCase keepSessionUseCase, Users users) {
    super(keepSessionUseCase);
    this.users = users;
  }

  @Override
  public t_2<Map<Long, UserStatus>> build(List<Long> userIdsToLoad) {
    Logger2 logger = ListenerRegistry.defaultListener;
    logger.tag(TAG);
    logger.log(3, null, "run");
    // The current user's status is always requested as well.
    List<Long> concatIdsToLoad = new ArrayList<>(userIdsToLoad);
    // The input is copied first, so the caller's list is left unchanged. With ids [5, 7] and own
    // id 9 the request uses [5, 7, 9], [9, 5] is sent as is, and an empty list becomes [9].
    if (!concatIdsToLoad.contains(Preferences.INSTANCE.getUserBackendId())) {
      concatIdsToLoad.add(Preferences.INSTANCE.getUserBackendId());
    }

    t_2<GetListResponse<UserStatus>> statuses = users.get(SUBSCRIBE, concatIdsToLoad);
    ResultMapper toStatusMap = new ResultMapper(11);
    return new e_2(statuses, toStatusMap, 1);
  }

  /**
   * Keys each status by getId. If two statuses share an id, the later one overwrites the earlier.
   * An empty result gives an empty HashMap, and the map keeps no ordering.
   */
  public static Map<Long, UserStatus> toStatusMap(GetListResponse<UserStatus> getListResponse) {
    Map<Long, UserStatus> map = new HashMap<>();
    for (UserStatus status : (List<UserStatus>) getListResponse.getResults()) {
      map.put(status.getId(), status);
    }
    return map;
  }
}
