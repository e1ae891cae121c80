/*
 * Builds LoadUsersUseCase instances from a KeepSessionUseCase provider and a Users provider. The
 * constructor is private, so a factory is obtained only through create. Each get call asks both
 * providers for a value and builds a new use case from them through newInstance. newInstance can
 * also be called directly with values already in hand.
 */
package uk.co.lanridor.usecase.users;

import inject.Provider2;

import uk.co.lanridor.data.source.backend.users.Users;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class LoadUsersUseCase_Factory implements Provider2<LoadUsersUseCase> {
    private final Provider2<KeepSessionUseCase> keepSessionUseCaseProvider;

    private final Provider2<Users> usersProvider;

    private LoadUsersUseCase_Factory(Provider2<KeepSessionUseCase> keepSessionUseCaseProvider, Provider2<Users> usersProvider) {
        this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
        this.usersProvider = usersProvider;
    }

    @Override
    public LoadUsersUseCase get() {
        return newInstance(
                keepSessionUseCaseProvider.get(),
                usersProvider.get());
    }

    public static LoadUsersUseCase_Factory create(Provider2<KeepSessionUseCase> keepSessionUseCaseProvider, Provider2<Users> usersProvider) {
        return new LoadUsersUseCase_Factory(keepSessionUseCaseProvider, usersProvider);
    }

    public static LoadUsersUseCase newInstance(KeepSessionUseCase keepSessionUseCase, Users users) {
        return new LoadUsersUseCase(keepSessionUseCase, users);
    }
}
