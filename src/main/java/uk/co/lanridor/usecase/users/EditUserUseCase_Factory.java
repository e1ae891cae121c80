/*
 * Supplies EditUserUseCase instances. Each one is built on get from the current values of a
 * keep-session provider and a Users provider stored by create.
 */
package uk.co.lanridor.usecase.users;

import inject.Provider2;

import uk.co.lanridor.data.source.backend.users.Users;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditUserUseCase_Factory implements Provider2 {
  private final Provider2 keepSessionUseCaseProvider;

  private final Provider2 usersProvider;

  private EditUserUseCase_Factory(Provider2 keepSessionUseCaseProvider,
      Provider2 usersProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.usersProvider = usersProvider;
  }

  // No instance is cached, so every call constructs a new use case. A provider of the wrong type
  // fails here with ClassCastException.
  @Override
  public EditUserUseCase get() {
    return newInstance((KeepSessionUseCase) keepSessionUseCaseProvider.get(),
        (Users) usersProvider.get());
  }

  public static EditUserUseCase_Factory create(
      Provider2 keepSessionUseCaseProvider, Provider2 usersProvider) {
    return new EditUserUseCase_Factory(keepSessionUseCaseProvider, usersProvider);
  }

  // Direct construction for callers that already hold both dependencies.
  public static EditUserUseCase newInstance(KeepSessionUseCase keepSessionUseCase, Users users) {
    return new EditUserUseCase(keepSessionUseCase, users);
  }
}
