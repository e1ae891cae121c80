/*
 * Builds GetDraftMessageUseCase objects from the one MimDataSource provider that create stores.
 * Each get call fetches from the provider, casts the result to MimDataSource and hands it to
 * newInstance, so every call produces a new use case.
 */
package uk.co.lanridor.usecase.mim;

import jp.b_2;

import uk.co.lanridor.data.source.mim.MimDataSource;

public final class GetDraftMessageUseCase_Factory implements b_2 {
    private final b_2 mimRepositoryProvider;

    private GetDraftMessageUseCase_Factory(b_2 mimRepositoryProvider) {
        this.mimRepositoryProvider = mimRepositoryProvider;
    }

    public static GetDraftMessageUseCase_Factory create(b_2 mimRepositoryProvider) {
        return new GetDraftMessageUseCase_Factory(mimRepositoryProvider);
    }

    public static GetDraftMessageUseCase newInstance(MimDataSource mimDataSource) {
        return new GetDraftMessageUseCase(mimDataSource);
    }

    @Override
    public GetDraftMessageUseCase get() {
        return newInstance((MimDataSource) mimRepositoryProvider.get());
    }
}
