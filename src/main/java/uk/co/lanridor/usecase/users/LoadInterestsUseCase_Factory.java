/*
 * Creates LoadInterestsUseCase objects from a Users provider and a UserPreferences provider,
 * reading both anew on each get call.
 */
package uk.co.lanridor.usecase.users;

import inject.Provider2;

import com.ixtalia.preferences.UserPreferences;

import uk.co.lanridor.data.source.backend.users.Users;

public final class LoadInterestsUseCase_Factory implements Provider2 {
  private final Provider2 usersProvider;

  private final Provider2 localPreferencesProvider;

  private LoadInterestsUseCase_Factory(Provider2 usersProvider,
      Provider2 localPreferencesProvider) {
    this.usersProvider = usersProvider;
    this.localPreferencesProvider = localPreferencesProvider;
  }

  /**
   * No keep-session provider is involved. The two providers are cast here, so a wrong type fails
   * only at this point, with ClassCastException.
   */
  @Override
  public LoadInterestsUseCase get() {
    return newInstance((Users) usersProvider.get(),
        (UserPreferences) localPreferencesProvider.get());
  }

  public static LoadInterestsUseCase_Factory create(Provider2 usersProvider,
      Provider2 localPreferencesProvider) {
    return new LoadInterestsUseCase_Factory(usersProvider, localPreferencesProvider);
  }

  /**
   * Direct construction for callers that already hold both dependencies.
   */
  public static LoadInterestsUseCase newInstance(Users users, UserPreferences localPreferences) {
    return new LoadInterestsUseCase(users, localPreferences);
  }
}
