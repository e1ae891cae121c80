/*
 * Builds LoadUsersFromUsersHospitalUseCase instances from a KeepSessionUseCase provider and a
 * Users provider. Because the constructor is private, a factory comes only from create. Each get
 * call asks both providers for a value and passes them to newInstance, so every call yields a new
 * use case. newInstance can also be called directly when both dependencies are already available.
 */
package uk.co.lanridor.usecase.users;

import inject.Provider2;

import uk.co.lanridor.data.source.backend.users.Users;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class LoadUsersFromUsersHospitalUseCase_Factory implements Provider2<LoadUsersFromUsersHospitalUseCase> {
    private final Provider2<KeepSessionUseCase> keepSessionUseCaseProvider;

    private final Provider2<Users> usersProvider;

    private LoadUsersFromUsersHospitalUseCase_Factory(Provider2<KeepSessionUseCase> keepSessionUseCaseProvider, Provider2<Users> usersProvider) {
        this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
        this.usersProvider = usersProvider;
    }

    @Override
    public LoadUsersFromUsersHospitalUseCase get() {
        return newInstance(
                keepSessionUseCaseProvider.get(),
                usersProvider.get());
    }

    public static LoadUsersFromUsersHospitalUseCase_Factory create(Provider2<KeepSessionUseCase> keepSessionUseCaseProvider, Provider2<Users> usersProvider) {
        return new LoadUsersFromUsersHospitalUseCase_Factory(keepSessionUseCaseProvider, usersProvider);
    }

    public static LoadUsersFromUsersHospitalUseCase newInstance(KeepSessionUseCase keepSessionUseCase, Users users) {
        return new LoadUsersFromUsersHospitalUseCase(keepSessionUseCase, users);
    }
}
