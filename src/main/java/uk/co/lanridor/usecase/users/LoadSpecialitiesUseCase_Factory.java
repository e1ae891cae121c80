/*
 * Supplies LoadSpecialitiesUseCase objects built from a users repository provider, a scheduler
 * provider and a preferences provider. create stores all three, and each get reads them and calls
 * newInstance, so every call yields a new use case.
 */
package uk.co.lanridor.usecase.users;

import inject.Provider2;

import scheduling.SchedulerProvider;

import com.ixtalia.preferences.UserPreferences;

import uk.co.lanridor.data.source.backend.users.Users;

public final class LoadSpecialitiesUseCase_Factory implements Provider2 {
  private final Provider2 usersRepositoryProvider;

  private final Provider2 schedulerProvider;

  private final Provider2 localPreferencesProvider;

  private LoadSpecialitiesUseCase_Factory(Provider2 usersRepositoryProvider,
      Provider2 schedulerProvider,
      Provider2 localPreferencesProvider) {
    this.usersRepositoryProvider = usersRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.localPreferencesProvider = localPreferencesProvider;
  }

  /**
   * The providers are cast in constructor order: users repository, scheduler, preferences. Handing
   * them to create in another order makes this call throw ClassCastException.
   */
  @Override
  public LoadSpecialitiesUseCase get() {
    return newInstance((Users) usersRepositoryProvider.get(),
        (SchedulerProvider) schedulerProvider.get(),
        (UserPreferences) localPreferencesProvider.get());
  }

  public static LoadSpecialitiesUseCase_Factory create(
      Provider2 usersRepositoryProvider, Provider2 schedulerProvider,
      Provider2 localPreferencesProvider) {
    return new LoadSpecialitiesUseCase_Factory(usersRepositoryProvider, schedulerProvider, localPreferencesProvider);
  }

  /**
   * Direct construction for callers that already hold all three dependencies, bypassing the
   * providers.
   */
  public static LoadSpecialitiesUseCase newInstance(Users usersRepository,
      SchedulerProvider schedulerProvider, UserPreferences localPreferences) {
    return new LoadSpecialitiesUseCase(usersRepository, schedulerProvider, localPreferences);
  }
}
