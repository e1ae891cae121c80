/*
 * Builds LoadUserTeamsUseCase instances from a KeepSessionUseCase provider and a Users provider.
 * The private constructor means a factory is obtained only through create. Each get call asks both
 * providers for a value and wires them into a new use case through newInstance. newInstance can
 * also be called directly when both dependencies are already in hand.
 */
package uk.co.lanridor.usecase.users;

import inject.Provider2;

import uk.co.lanridor.data.source.backend.users.Users;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class LoadUserTeamsUseCase_Factory implements Provider2<LoadUserTeamsUseCase> {
    private final Provider2<KeepSessionUseCase> keepSessionUseCaseProvider;

    private final Provider2<Users> usersProvider;

    private LoadUserTeamsUseCase_Factory(Provider2<KeepSessionUseCase> keepSessionUseCaseProvider, Provider2<Users> usersProvider) {
        this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
        this.usersProvider = usersProvider;
    }

    @Override
    public LoadUserTeamsUseCase get() {
        return newInstance(
                keepSessionUseCaseProvider.get(),
                usersProvider.get());
    }

    public static LoadUserTeamsUseCase_Factory create(Provider2<KeepSessionUseCase> keepSessionUseCaseProvider, Provider2<Users> usersProvider) {
        return new LoadUserTeamsUseCase_Factory(keepSessionUseCaseProvider, usersProvider);
    }

    public static LoadUserTeamsUseCase newInstance(KeepSessionUseCase keepSessionUseCase, Users users) {
        return new LoadUserTeamsUseCase(keepSessionUseCase, users);
    }
}
