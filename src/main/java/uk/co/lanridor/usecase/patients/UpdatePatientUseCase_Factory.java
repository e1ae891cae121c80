/*
 * Supplies UpdatePatientUseCase instances: create keeps a session provider and a Patients
 * provider, and each get reads both afresh and builds a new use case through newInstance.
 */
package uk.co.lanridor.usecase.patients;

import jp.b_2;

import uk.co.lanridor.data.source.backend.patients.Patients;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class UpdatePatientUseCase_Factory implements b_2 {
  private final b_2 keepSessionUseCaseProvider;

  private final b_2 patientsProvider;

  private UpdatePatientUseCase_Factory(
      b_2 keepSessionUseCaseProvider,
      b_2 patientsProvider) {
    this.keepSessionUseCaseProvider = keepSessionUseCaseProvider;
    this.patientsProvider = patientsProvider;
  }

  @Override
  public UpdatePatientUseCase get() {
    // Provider order matters: the first cast result goes to the session parameter and the second
    // to Patients; swapping the fields would throw ClassCastException.
    return newInstance((KeepSessionUseCase) keepSessionUseCaseProvider.get(), (Patients) patientsProvider.get());
  }

  public static UpdatePatientUseCase_Factory create(
      b_2 keepSessionUseCaseProvider,
      b_2 patientsProvider) {
    return new UpdatePatientUseCase_Factory(keepSessionUseCaseProvider, patientsProvider);
  }

  public static UpdatePatientUseCase newInstance(KeepSessionUseCase useCase, Patients patients) {
    return new UpdatePatientUseCase(useCase, patients);
  }
}
