/*
 * Sends a change of the user's status to the backend as a completable operation on top of
 * BaseSessionCompletableUseCase. build() logs a run message and copies the requested status into a
 * new UserStatus. It then returns the Users.put call that carries that body together with the
 * unavailable-duration hours.
 */
package uk.co.lanridor.usecase.users;

import uk.co.lanridor.data.model.backend.users.UserStatus;
import uk.co.lanridor.data.model.usecase.users.UpdateUserStatusParams;
import uk.co.lanridor.data.source.backend.users.Users;
import uk.co.lanridor.usecase.BaseSessionCompletableUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.b_2;

public class UpdateUserStatusUseCase extends BaseSessionCompletableUseCase<UpdateUserStatusParams> {
    private static final String TAG = "UpdateUserStatusUseCase";

    private final Users users;

    public UpdateUserStatusUseCase(KeepSessionUseCase keepSessionUseCase, Users users) {
        super(keepSessionUseCase);
        this.users = users;
    }

    @Override
    public b_2 build(UpdateUserStatusParams param) {
        gm.b_2 logger = q20.a_2.a;
        logger.d(TAG);
        logger.b(4, null, "run");
        UserStatus userStatus = new UserStatus();
        userStatus.setStatus(param.getStatus());
        // The duration travels as a separate argument to put, not inside the UserStatus body, so
        // only the status field is set on the entity.
        return users.put(param.getUnavailableDurationHours(), userStatus);
    }
}
