/*
 * Builds LoadUsersListLoadingUseCase instances from two providers, one for KeepSessionUseCase and
 * one for Users. The constructor is private, so callers get a factory through create and then call
 * get. get asks both providers for a value on every call and builds a new use case from them.
 * newInstance builds one directly from dependencies already in hand.
 */
package uk.co.lanridor.usecase.users;

import inject.Provider2;

import uk.co.lanridor.data.source.backend.users.Users;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class LoadUsersListLoadingUseCase_Factory implements Provider2<LoadUsersListLoadingUseCase> {
    private final Provider2<KeepSessionUseCase> keepSessionUseCaseProvider;

    private final Provider2<Users> usersProvider;

    private LoadUsersListLoadingUseCase_Factory(Provider2<KeepSessionUseCase> keepSessionUseCaseProvider, Provider2<Users> usersProvider) {
        this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
        this.usersProvider = usersProvider;
    }

    @Override
    public LoadUsersListLoadingUseCase get() {
        return newInstance(
                keepSessionUseCaseProvider.get(),
                usersProvider.get());
    }

    public static LoadUsersListLoadingUseCase_Factory create(Provider2<KeepSessionUseCase> keepSessionUseCaseProvider, Provider2<Users> usersProvider) {
        return new LoadUsersListLoadingUseCase_Factory(keepSessionUseCaseProvider, usersProvider);
    }

    public static LoadUsersListLoadingUseCase newInstance(KeepSessionUseCase keepSessionUseCase, Users users) {
        return new LoadUsersListLoadingUseCase(keepSessionUseCase, users);
    }
}
