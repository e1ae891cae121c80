/*
 * Supplies RemoveCardLocalUseCase instances from a session provider and a UserPreferences
 * provider. create stores the two providers. Each get reads both and passes them to newInstance,
 * which calls the constructor, so every get returns a new use case. newInstance can also be called
 * directly with ready dependencies.
 */
package uk.co.lanridor.usecase.cards;

import com.ixtalia.preferences.UserPreferences;

import di.Provider2;

import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class RemoveCardLocalUseCase_Factory implements Provider2<RemoveCardLocalUseCase> {
  private final Provider2<KeepSessionUseCase> keepSessionUseCaseProvider;

  /**
   * Yields the UserPreferences handed to the use case's constructor as its second argument.
   */
  private final Provider2<UserPreferences> preferencesProvider;

  private RemoveCardLocalUseCase_Factory(
      Provider2<KeepSessionUseCase> keepSessionUseCaseProvider,
      Provider2<UserPreferences> preferencesProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static RemoveCardLocalUseCase_Factory create(
      Provider2<KeepSessionUseCase> keepSessionUseCaseProvider,
      Provider2<UserPreferences> preferencesProvider) {
    return new RemoveCardLocalUseCase_Factory(keepSessionUseCaseProvider, preferencesProvider);
  }

  public static RemoveCardLocalUseCase newInstance(
      KeepSessionUseCase keepSessionUseCase, UserPreferences userPreferences) {
    return new RemoveCardLocalUseCase(keepSessionUseCase, userPreferences);
  }

  @Override
  public RemoveCardLocalUseCase get() {
    // The session comes first and the preferences second, matching the constructor's order.
    return newInstance(keepSessionUseCaseProvider.get(), preferencesProvider.get());
  }
}
