/*
 * Supplies RemovePatientLocalUseCase instances: create wraps a session provider and a
 * UserPreferences provider, and get pulls one value from each and hands them to newInstance, which
 * calls the constructor directly.
 */
package uk.co.lanridor.usecase.patients;

import com.ixtalia.preferences.UserPreferences;

import jp.b_2;

import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class RemovePatientLocalUseCase_Factory implements b_2 {
  private final b_2 keepSessionUseCaseProvider;

  private final b_2 preferencesProvider;

  /**
   * Private, so create is the only way to obtain a factory; the providers are kept as given and
   * read only when get runs.
   */
  private RemovePatientLocalUseCase_Factory(
      b_2 keepSessionUseCaseProvider,
      b_2 preferencesProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RemovePatientLocalUseCase get() {
    return newInstance((KeepSessionUseCase) keepSessionUseCaseProvider.get(), (UserPreferences) preferencesProvider.get());
  }

  public static RemovePatientLocalUseCase_Factory create(
      b_2 keepSessionUseCaseProvider,
      b_2 preferencesProvider) {
    return new RemovePatientLocalUseCase_Factory(keepSessionUseCaseProvider, preferencesProvider);
  }

  public static RemovePatientLocalUseCase newInstance(KeepSessionUseCase useCase,
      UserPreferences preferences) {
    return new RemovePatientLocalUseCase(useCase, preferences);
  }
}
