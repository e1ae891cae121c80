/*
 * Builds LoadAffiliationsUseCase objects from three providers: the Users source, a scheduler
 * provider and user preferences. create keeps the providers, and every get reads all three and
 * constructs a new use case through newInstance.
 */
package uk.co.lanridor.usecase.users;

import inject.Provider2;

import scheduling.SchedulerProvider;

import com.ixtalia.preferences.UserPreferences;

import uk.co.lanridor.data.source.backend.users.Users;

public final class LoadAffiliationsUseCase_Factory implements Provider2 {
  private final Provider2 usersProvider;

  private final Provider2 schedulerProvider;

  private final Provider2 localPreferencesProvider;

  private LoadAffiliationsUseCase_Factory(Provider2 usersProvider,
      Provider2 schedulerProvider,
      Provider2 localPreferencesProvider) {
    this.usersProvider = usersProvider;
    this.schedulerProvider = schedulerProvider;
    this.localPreferencesProvider = localPreferencesProvider;
  }

  /**
   * The providers are cast in a fixed order (users, scheduler, preferences) that matches the
   * constructor. Passing them to create in another order makes this call throw ClassCastException.
   */
  @Override
  public LoadAffiliationsUseCase get() {
    return newInstance((Users) usersProvider.get(), (SchedulerProvider) schedulerProvider.get(),
        (UserPreferences) localPreferencesProvider.get());
  }

  public static LoadAffiliationsUseCase_Factory create(Provider2 usersProvider,
      Provider2 schedulerProvider,
      Provider2 localPreferencesProvider) {
    return new LoadAffiliationsUseCase_Factory(usersProvider, schedulerProvider, localPreferencesProvider);
  }

  public static LoadAffiliationsUseCase newInstance(Users users,
      SchedulerProvider schedulerProvider, UserPreferences localPreferences) {
    return new LoadAffiliationsUseCase(users, schedulerProvider, localPreferences);
  }
}
