/*
 * Deferred call for user validation. It either saves the session for an existing user or stores
 * the user-creation token, passing the stored TokenResponse to ValidateUserUseCase.
 */
package uk.co.lanridor.usecase.auth;

import java.util.concurrent.Callable;

import uk.co.lanridor.data.source.backend.login.TokenResponse;

public final class ValidateUserCallable implements Callable {
    // 0: save session for an existing user, otherwise: store the user creation token
    public final int id;

    public final TokenResponse response;

    public final ValidateUserUseCase useCase;

    /**
     * The branch depends on parameter order: (response, useCase) sets id 1, so call reaches
     * storeUserCreationToken.
     */
    public ValidateUserCallable(TokenResponse response, ValidateUserUseCase useCase) {
        this.id = 1;
        this.response = response;
        this.useCase = useCase;
    }

    @Override
    public final Object call() {
        switch (id) {
            case 0: {
                return ValidateUserUseCase.saveSessionFromExists(response, useCase);
            }
            default: {
                return ValidateUserUseCase.storeUserCreationToken(response, useCase);
            }
        }
    }

    /**
     * The reversed order (useCase, response) sets id 0, so call reaches saveSessionFromExists.
     * Swapping the arguments at a call site switches the branch with no compile error.
     */
    public ValidateUserCallable(ValidateUserUseCase useCase, TokenResponse response) {
        this.id = 0;
        this.useCase = useCase;
        this.response = response;
    }
}
