/*
 * Exposes Hospitals from a BackendRepositoryModule as a provider. create binds a module once, and
 * each get then calls the static hospitals method with it.
 */
package uk.co.lanridor.data.source.backend;

import checks.ProvisionChecks;

import injection.Provider2;

import uk.co.lanridor.data.source.backend.hospitals.Hospitals;

public final class BackendRepositoryModule_HospitalsFactory implements Provider2 {
  private final BackendRepositoryModule module;

  private BackendRepositoryModule_HospitalsFactory(BackendRepositoryModule module) {
    this.module = module;
  }

  @Override
  public Hospitals get() {
    return hospitals(module);
  }

  public static BackendRepositoryModule_HospitalsFactory create(BackendRepositoryModule module) {
    return new BackendRepositoryModule_HospitalsFactory(module);
  }

  public static Hospitals hospitals(BackendRepositoryModule instance) {
    Hospitals hospitals = instance.hospitals();
    // The module's result passes through ProvisionChecks and is then returned unchanged.
    ProvisionChecks.checkNotNull(hospitals);
    return hospitals;
  }
}
