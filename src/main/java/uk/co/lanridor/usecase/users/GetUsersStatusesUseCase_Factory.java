/*
 * Produces a new GetUsersStatusesUseCase on each get from the keep-session and Users providers
 * saved by create. newInstance allows direct construction.
 */
package uk.co.lanridor.usecase.users;

import inject.Provider2;

import uk.co.lanridor.data.source.backend.users.Users;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetUsersStatusesUseCase_Factory implements Provider2 {
  private final Provider2 keepSessionUseCaseProvider;

  private final Provider2 usersProvider;

  private GetUsersStatusesUseCase_Factory(
      Provider2 keepSessionUseCaseProvider, Provider2 usersProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.usersProvider = usersProvider;
  }

  // Both providers are queried and cast on every call, so a provider of the wrong type fails only
  // here, with ClassCastException.
  @Override
  public GetUsersStatusesUseCase get() {
    return newInstance((KeepSessionUseCase) keepSessionUseCaseProvider.get(),
        (Users) usersProvider.get());
  }

  public static GetUsersStatusesUseCase_Factory create(
      Provider2 keepSessionUseCaseProvider, Provider2 usersProvider) {
    return new GetUsersStatusesUseCase_Factory(keepSessionUseCaseProvider, usersProvider);
  }

  public static GetUsersStatusesUseCase newInstance(KeepSessionUseCase keepSessionUseCase,
      Users users) {
    return new GetUsersStatusesUseCase(keepSessionUseCase, users);
  }
}
