package com.ixtalia.search.data.remote;

import app.changeaware.ServiceFactory;

import inject.Provider2;

public final class RepositoryProvider implements Provider2 {

    /** The analytics container LanriDor sets up at start. */
    public static containers.ComponentContainer component;

    public final ServiceFactory delegate;

    public RepositoryProvider(ServiceFactory serviceFactory) {
        this.delegate = serviceFactory;
    }

    @Override
    public final Object get() {
        // Builds a new PagerRepository on every call. The delegate's result must be a
        // SearchClient, or the cast throws.
        return new PagerRepository((SearchClient) this.delegate.get());
    }

    /** The users API for a use case, as the profile screens build their use cases (AdviceUtils.getUsers). */
    public static uk.co.lanridor.data.source.backend.users.Users getUsers(
            uk.co.lanridor.usecase.common.KeepSessionUseCase keepSessionUseCase,
            uk.co.lanridor.data.source.backend.BackendRepositoryComponent backendRepositoryComponent) {
        return ixnevio.AdviceUtils.getUsers(keepSessionUseCase, backendRepositoryComponent);
    }

    /** The chat data source for a use case (AdviceUtils.getMimRepository). */
    public static uk.co.lanridor.data.source.mim.MimDataSource getMimRepository(
            uk.co.lanridor.usecase.common.KeepSessionUseCase keepSessionUseCase,
            uk.co.lanridor.data.source.mim.MimRepositoryComponent mimRepositoryComponent) {
        return ixnevio.AdviceUtils.getMimRepository(keepSessionUseCase, mimRepositoryComponent);
    }
}
