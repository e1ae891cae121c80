/*
 * One function class covers three validation steps of ValidateUserUseCase, chosen by id. Each step
 * forwards its input to a static method there.
 */
package uk.co.lanridor.usecase.auth;

import or.k;

import uk.co.lanridor.data.source.backend.login.TokenResponse;

public final class ValidateUserFunction implements k {
    // selects which step of the validation flow is invoked
    public final int id;

    public final ValidateUserUseCase useCase;

    public ValidateUserFunction(ValidateUserUseCase useCase, int id) {
        this.id = id;
        this.useCase = useCase;
    }

    @Override
    public final Object invoke(Object value) {
        switch (id) {
            case 0: {
                return ValidateUserUseCase.loadCurrentUserAfterExists(useCase, (Boolean) value);
            }
            case 1: {
                return ValidateUserUseCase.onValidationSuccess((TokenResponse) value, useCase);
            }
            default: {
                return ValidateUserUseCase.clearSessionOnError(useCase, (Throwable) value);
            }
        }
    }
}
