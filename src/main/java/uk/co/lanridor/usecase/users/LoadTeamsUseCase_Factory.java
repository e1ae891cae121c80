/*
 * Builds LoadTeamsUseCase instances from two providers, one for KeepSessionUseCase and one for
 * Users. The constructor is private, so a caller gets a factory through create and then calls get.
 * get asks both providers for a value on every call and builds a new use case from them.
 * newInstance builds one directly from values already in hand.
 */
package uk.co.lanridor.usecase.users;

import inject.Provider2;

import uk.co.lanridor.data.source.backend.users.Users;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class LoadTeamsUseCase_Factory implements Provider2<LoadTeamsUseCase> {
    private final Provider2<KeepSessionUseCase> keepSessionUseCaseProvider;

    private final Provider2<Users> usersProvider;

    private LoadTeamsUseCase_Factory(Provider2<KeepSessionUseCase> keepSessionUseCaseProvider, Provider2<Users> usersProvider) {
        this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
        this.usersProvider = usersProvider;
    }

    @Override
    public LoadTeamsUseCase get() {
        return newInstance(
                keepSessionUseCaseProvider.get(),
                usersProvider.get());
    }

    public static LoadTeamsUseCase_Factory create(Provider2<KeepSessionUseCase> keepSessionUseCaseProvider, Provider2<Users> usersProvider) {
        return new LoadTeamsUseCase_Factory(keepSessionUseCaseProvider, usersProvider);
    }

    public static LoadTeamsUseCase newInstance(KeepSessionUseCase keepSessionUseCase, Users users) {
        return new LoadTeamsUseCase(keepSessionUseCase, users);
    }
}
