/*
 * Supplies SaveCardLocalUseCase objects for injection. create wraps the two dependency providers.
 * Each get() call asks both providers for a value and passes the values to newInstance, which
 * calls the constructor, so each call builds a new use case.
 */
package uk.co.lanridor.usecase.cards;

import com.ixtalia.preferences.UserPreferences;

import inject.Provider2;

import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class SaveCardLocalUseCase_Factory implements Provider2<SaveCardLocalUseCase> {
  private final Provider2<KeepSessionUseCase> keepSessionUseCaseProvider;

  private final Provider2<UserPreferences> preferencesProvider;

  private SaveCardLocalUseCase_Factory(Provider2<KeepSessionUseCase> keepSessionUseCaseProvider,
      Provider2<UserPreferences> preferencesProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SaveCardLocalUseCase get() {
    return newInstance(keepSessionUseCaseProvider.get(), preferencesProvider.get());
  }

  /**
   * This is the way to obtain a factory, because the constructor is private. The providers are
   * stored and only read later, in get().
   */
  public static SaveCardLocalUseCase_Factory create(
      Provider2<KeepSessionUseCase> keepSessionUseCaseProvider,
      Provider2<UserPreferences> preferencesProvider) {
    return new SaveCardLocalUseCase_Factory(keepSessionUseCaseProvider, preferencesProvider);
  }

  public static SaveCardLocalUseCase newInstance(KeepSessionUseCase keepSessionUseCase,
      UserPreferences preferences) {
    return new SaveCardLocalUseCase(keepSessionUseCase, preferences);
  }
}
