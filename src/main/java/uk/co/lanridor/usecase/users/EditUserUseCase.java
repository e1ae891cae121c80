/*
 * Saves an edited user through the Users source and returns the saved entity converted back to a
 * UserModel. Every request passes an embed list holding only "hospital".
 */
package uk.co.lanridor.usecase.users;

import oq.e_2;

import com.ixtalia.preferences.Preferences;

import java.util.ArrayList;
import java.util.List;

import app.log.Logger2;

import app.cache.ListenerRegistry;

import uk.co.lanridor.data.model.backend.users.UserEntity;
import uk.co.lanridor.data.model.ui.UserModel;
import uk.co.lanridor.data.source.backend.users.Users;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;
import uk.co.lanridor.usecase.teams.ResultMapper;

import zp.t_2;

public class EditUserUseCase extends BaseSessionSingleUseCase<UserModel, UserModel> {

    private static final String TAG = "EditUserUseCase";

    private final Users users;

    /**
     * Filled once in the constructor and passed to every put call, so every edit sends the same
     * single-entry list.
     */
    private final List<String> embedList = new ArrayList<>();

    public EditUserUseCase(KeepSessionUseCase keepSessionUseCase, Users users) {
        super(keepSessionUseCase);
        this.users = users;
        embedList.add("hospital");
    }

    @Override
    public t_2<UserModel> build(UserModel user) {
        Logger2 logger = ListenerRegistry.defaultListener;
        logger.tag(TAG);
        logger.log(4, null, "run");
        // The target id comes from Preferences, not from the passed model, so the update is always
        // sent for the stored user backend id.
        t_2<UserEntity> savedUser = users.put(Preferences.INSTANCE.getUserBackendId(),
                        UserEntity.from(user), embedList);
        // Kind 10 makes the mapper turn the returned UserEntity into a UserModel via
        // UserModel.from.
        ResultMapper toUserModel = new ResultMapper(10);
        return new e_2(savedUser, toUserModel, 1);
    }
}
