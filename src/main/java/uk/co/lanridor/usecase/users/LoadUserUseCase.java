/*
 * Fetches one user by backend id for the current session. The returned UserEntity is mapped to a
 * UserModel with the same ResultMapper argument used by LoadUserTeamsUseCase and
 * SaveUsersSettingsUseCase.
 */
package uk.co.lanridor.usecase.users;

import oq.e_2;

import zp.t_2;

import uk.co.lanridor.data.model.backend.users.UserEntity;
import uk.co.lanridor.data.model.ui.UserModel;
import uk.co.lanridor.data.source.backend.users.Users;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;
import uk.co.lanridor.usecase.teams.ResultMapper;

public class LoadUserUseCase extends BaseSessionSingleUseCase<Long, UserModel> {

    public LoadUserUseCase(KeepSessionUseCase keepSessionUseCase, Users users) {
        super(keepSessionUseCase);
        this.users = users;
    }

    private final Users users;

    @Override
    public t_2<UserModel> build(Long id) {
        // The id goes to Users unchanged. Unlike the other use cases in this package, build logs
        // nothing.
        t_2<UserEntity> userEntitySingle = users.get(id);
        return new e_2(userEntitySingle, new ResultMapper(10), 1);

    }
}
