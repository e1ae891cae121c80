/*
 * Ends the backend login session. build ignores its Void argument, writes the tag and "run"
 * through the shared a_2.a object, then returns login.logout() unchanged, while the constructor
 * hands the KeepSessionUseCase to the base class.
 */
package uk.co.lanridor.usecase.login;

import app.cache.a_2;

import uk.co.lanridor.data.source.backend.login.Login;
import uk.co.lanridor.usecase.BaseSessionCompletableUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.b_2;

public class LogoutUseCase extends BaseSessionCompletableUseCase<Void> {

    private static final String TAG = "LogoutUseCase";

    private final Login login;

    public LogoutUseCase(KeepSessionUseCase ksuc, Login login) {
        super(ksuc);
        this.login = login;
    }

    @Override
    public b_2 build(Void nothing) {
        gm.b_2 logger = a_2.a;
        logger.d(TAG);
        logger.b(4, null, "run");

        return login.logout();
    }
}
