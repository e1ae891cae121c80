/*
 * Supplies SavePatientLocalUseCase instances from a session provider and a UserPreferences
 * provider; get resolves both on every call and passes them, in that order, to newInstance.
 */
package uk.co.lanridor.usecase.patients;

import com.ixtalia.preferences.UserPreferences;

import jp.b_2;

import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class SavePatientLocalUseCase_Factory implements b_2 {
  private final b_2 keepSessionUseCaseProvider;

  private final b_2 preferencesProvider;

  private SavePatientLocalUseCase_Factory(
      b_2 keepSessionUseCaseProvider,
      b_2 preferencesProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SavePatientLocalUseCase get() {
    return newInstance((KeepSessionUseCase) keepSessionUseCaseProvider.get(), (UserPreferences) preferencesProvider.get());
  }

  public static SavePatientLocalUseCase_Factory create(
      b_2 keepSessionUseCaseProvider,
      b_2 preferencesProvider) {
    return new SavePatientLocalUseCase_Factory(keepSessionUseCaseProvider, preferencesProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the use case without providers; get
   * uses it too, so both paths run the same constructor.
   */
  public static SavePatientLocalUseCase newInstance(KeepSessionUseCase useCase,
      UserPreferences preferences) {
    return new SavePatientLocalUseCase(useCase, preferences);
  }
}
