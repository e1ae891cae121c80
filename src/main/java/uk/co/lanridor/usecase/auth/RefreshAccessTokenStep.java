/*
 * One function class serves both steps of RefreshAccessTokenUseCase.run, chosen by id. Each branch
 * forwards to a static bridge so the use case's private methods can be reached.
 */
package uk.co.lanridor.usecase.auth;

import uk.co.lanridor.data.model.backend.auth.RefreshAccessTokenResponse;

public final class RefreshAccessTokenStep implements eq.d_2 {
    // 0: refresh request, otherwise: store results
    public final int id;

    public final RefreshAccessTokenUseCase useCase;

    public RefreshAccessTokenStep(RefreshAccessTokenUseCase useCase, int id) {
        this.id = id;
        this.useCase = useCase;
    }

    @Override
    public final Object apply_2(Object value) {
        switch (id) {
            case 0: {
                return RefreshAccessTokenUseCase.runUnchecked(useCase, (String) value);
            }
            default: {
                return RefreshAccessTokenUseCase.saveResultsFrom(useCase, (RefreshAccessTokenResponse) value);
            }
        }
    }
}
