/*
 * Builds a new LoadRolesUseCase on every get from the single Users provider kept by create.
 * newInstance constructs one directly.
 */
package uk.co.lanridor.usecase.users;

import inject.Provider2;

import uk.co.lanridor.data.source.backend.users.Users;

public final class LoadRolesUseCase_Factory implements Provider2 {
  private final Provider2 usersProvider;

  private LoadRolesUseCase_Factory(Provider2 usersProvider) {
    this.usersProvider = usersProvider;
  }

  /**
   * The provider's result is cast to Users here, so a wrong type fails with ClassCastException at
   * this call.
   */
  @Override
  public LoadRolesUseCase get() {
    return newInstance((Users) usersProvider.get());
  }

  public static LoadRolesUseCase_Factory create(Provider2 usersProvider) {
    return new LoadRolesUseCase_Factory(usersProvider);
  }

  public static LoadRolesUseCase newInstance(Users users) {
    return new LoadRolesUseCase(users);
  }
}
