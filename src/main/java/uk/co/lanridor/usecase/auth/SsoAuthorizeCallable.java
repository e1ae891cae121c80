/*
 * Deferred call for the SSO flow. It invokes either the user-exists or the user-not-exists handler
 * of SsoAuthorizeUserUseCase with the stored response.
 */
package uk.co.lanridor.usecase.auth;

import java.util.concurrent.Callable;

import uk.co.lanridor.data.source.backend.login.SsoResponse;

public final class SsoAuthorizeCallable implements Callable {
    // 0: user exists handler, otherwise: user does not exist handler
    public final int id;

    public final SsoResponse response;

    public final SsoAuthorizeUserUseCase useCase;

    /**
     * The branch depends on parameter order: (response, useCase) sets id 1, so call reaches
     * userNotExistsHandler.
     */
    public SsoAuthorizeCallable(SsoResponse response, SsoAuthorizeUserUseCase useCase) {
        this.id = 1;
        this.response = response;
        this.useCase = useCase;
    }

    @Override
    public final Object call() {
        switch (id) {
            case 0: {
                return SsoAuthorizeUserUseCase.userExistsHandler(response, useCase);
            }
            default: {
                return SsoAuthorizeUserUseCase.userNotExistsHandler(response, useCase);
            }
        }
    }

    /**
     * The reversed order (useCase, response) sets id 0, so call reaches userExistsHandler.
     * Swapping the arguments at a call site switches handlers with no compile error.
     */
    public SsoAuthorizeCallable(SsoAuthorizeUserUseCase useCase, SsoResponse response) {
        this.id = 0;
        this.useCase = useCase;
        this.response = response;
    }
}
