/*
 * Captures a use case, a boolean and a string so that a later no-argument invoke() call can pass
 * all three to LoadAffiliationsUseCase.createPagingSource and return what it builds.
 */
package uk.co.lanridor.usecase.users;

import or.a_2;

public final class LoadAffiliationsCallable implements a_2 {
    public final LoadAffiliationsUseCase useCase;
    public final boolean flag;
    public final String value;

    public LoadAffiliationsCallable(LoadAffiliationsUseCase useCase, boolean flag, String value) {
        this.useCase = useCase;
        this.flag = flag;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        return LoadAffiliationsUseCase.createPagingSource(useCase, flag, value);
    }
}
