/*
 * Supplies LoadPatientUseCase instances for dependency wiring: create stores two providers, and
 * each get reads both and passes the results to newInstance, so every get yields a fresh use case.
 */
package uk.co.lanridor.usecase.patients;

import jp.b_2;

import uk.co.lanridor.data.source.backend.patients.Patients;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class LoadPatientUseCase_Factory implements b_2 {
  private final b_2 keepSessionUseCaseProvider;

  private final b_2 patientsProvider;

  private LoadPatientUseCase_Factory(
      b_2 keepSessionUseCaseProvider,
      b_2 patientsProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.patientsProvider = patientsProvider;
  }

  @Override
  public LoadPatientUseCase get() {
    // The casts are not checked at compile time; a provider that returns another type fails here
    // with ClassCastException, not at create.
    return newInstance((KeepSessionUseCase) keepSessionUseCaseProvider.get(), (Patients) patientsProvider.get());
  }

  public static LoadPatientUseCase_Factory create(
      b_2 keepSessionUseCaseProvider,
      b_2 patientsProvider) {
    return new LoadPatientUseCase_Factory(keepSessionUseCaseProvider, patientsProvider);
  }

  public static LoadPatientUseCase newInstance(KeepSessionUseCase useCase, Patients patients) {
    return new LoadPatientUseCase(useCase, patients);
  }
}
