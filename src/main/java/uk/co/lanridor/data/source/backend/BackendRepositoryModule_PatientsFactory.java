/*
 * Serves Patients from a BackendRepositoryModule. get and the component both go through the static
 * patients method, so both paths apply the same check to the module's result.
 */
package uk.co.lanridor.data.source.backend;

import checks.ProvisionChecks;

import injection.Provider2;

import uk.co.lanridor.data.source.backend.patients.Patients;

public final class BackendRepositoryModule_PatientsFactory implements Provider2 {
  private final BackendRepositoryModule module;

  private BackendRepositoryModule_PatientsFactory(BackendRepositoryModule module) {
    this.module = module;
  }

  @Override
  public Patients get() {
    return patients(module);
  }

  public static BackendRepositoryModule_PatientsFactory create(BackendRepositoryModule module) {
    return new BackendRepositoryModule_PatientsFactory(module);
  }

  public static Patients patients(BackendRepositoryModule instance) {
    Patients patients = instance.patients();
    // patients is returned by reference once the check has run.
    ProvisionChecks.checkNotNull(patients);
    return patients;
  }
}
