/*
 * One function class covers three SSO steps of SsoAuthorizeUserUseCase, chosen by id. Each step
 * forwards its input to a static method there.
 */
package uk.co.lanridor.usecase.auth;

import or.k;

import uk.co.lanridor.data.source.backend.login.SsoResponse;

public final class SsoAuthorizeFunction implements k {
    // selects which step of the SSO flow is invoked
    public final int id;

    public final SsoAuthorizeUserUseCase useCase;

    public SsoAuthorizeFunction(SsoAuthorizeUserUseCase useCase, int id) {
        this.id = id;
        this.useCase = useCase;
    }

    @Override
    public final Object invoke(Object value) {
        switch (id) {
            case 0: {
                return SsoAuthorizeUserUseCase.loadCurrentUserAfterExists(useCase, (Boolean) value);
            }
            case 1: {
                return SsoAuthorizeUserUseCase.runAfterValidation((SsoResponse) value, useCase);
            }
            default: {
                return SsoAuthorizeUserUseCase.clearSessionOnError(useCase, (Throwable) value);
            }
        }
    }
}
