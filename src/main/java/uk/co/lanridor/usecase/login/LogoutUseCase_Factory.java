/*
 * Builds LogoutUseCase objects from two providers that create stores. Each get call asks the
 * KeepSessionUseCase provider first and then the Login provider, casts both results and passes
 * them to newInstance, so every call yields a new use case.
 */
package uk.co.lanridor.usecase.login;

import jp.b_2;

import uk.co.lanridor.data.source.backend.login.Login;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class LogoutUseCase_Factory implements b_2 {
    private final b_2 keepSessionUseCaseProvider;
    private final b_2 loginProvider;

    private LogoutUseCase_Factory(b_2 keepSessionUseCaseProvider, b_2 loginProvider) {
        this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
        this.loginProvider = loginProvider;
    }

    public static LogoutUseCase_Factory create(b_2 keepSessionUseCaseProvider, b_2 loginProvider) {
        return new LogoutUseCase_Factory(keepSessionUseCaseProvider, loginProvider);
    }

    public static LogoutUseCase newInstance(KeepSessionUseCase keepSessionUseCase, Login login) {
        return new LogoutUseCase(keepSessionUseCase, login);
    }

    @Override
    public LogoutUseCase get() {
        // A provider that returns the wrong type fails here with ClassCastException, not earlier
        // at create.
        return newInstance((KeepSessionUseCase) keepSessionUseCaseProvider.get(), (Login) loginProvider.get());
    }
}
