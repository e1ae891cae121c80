/*
 * Saves a settings model for the user whose backend id is stored in Preferences, within the
 * current session. build converts the SettingsModel to a SettingsEntity and sends it with that id.
 * It then maps the UserEntity that comes back to a UserModel, using the same ResultMapper argument
 * as LoadUserUseCase.
 */
package uk.co.lanridor.usecase.users;

import android.util.Log;

import com.ixtalia.preferences.Preferences;

import app.cache.ListenerRegistry;

import app.log.Logger2;

import oq.e_2;

import zp.t_2;

import uk.co.lanridor.data.model.backend.users.SettingsEntity;
import uk.co.lanridor.data.model.backend.users.UserEntity;
import uk.co.lanridor.data.model.ui.SettingsModel;
import uk.co.lanridor.data.model.ui.UserModel;
import uk.co.lanridor.data.source.backend.users.Users;
import uk.co.lanridor.usecase.BaseSessionSingleUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;
import uk.co.lanridor.usecase.teams.ResultMapper;

public class SaveUsersSettingsUseCase extends BaseSessionSingleUseCase<SettingsModel,UserModel> {
    private static final String TAG = "SaveUsersSettings";

    public SaveUsersSettingsUseCase(KeepSessionUseCase keepSessionUseCase,Users users) {
        super(keepSessionUseCase);

        this.users = users;
    }

    private final Users users;

    @Override
    public t_2<UserModel> build(SettingsModel param) {
        Logger2 logger = ListenerRegistry.logger;
        logger.tag(TAG);
        logger.log(Log.INFO, null, "run");
        // The target id is read from Preferences, not from the parameter, so the settings always
        // go to the stored user, whatever the SettingsModel holds.
        t_2<UserEntity> userEntitySingle = users.putSettings(Preferences.INSTANCE.getUserBackendId(),
                SettingsEntity.from(param));
        return new e_2(userEntitySingle, new ResultMapper(10), 1);
    }

}
