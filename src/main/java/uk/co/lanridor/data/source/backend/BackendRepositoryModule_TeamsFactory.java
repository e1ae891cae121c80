/*
 * Provides Teams from a BackendRepositoryModule. create fixes the module, and get calls the static
 * teams method, the same one the component invokes.
 */
package uk.co.lanridor.data.source.backend;

import checks.ProvisionChecks;

import injection.Provider2;

import uk.co.lanridor.data.source.backend.teams.Teams;

public final class BackendRepositoryModule_TeamsFactory implements Provider2 {
  private final BackendRepositoryModule module;

  private BackendRepositoryModule_TeamsFactory(BackendRepositoryModule module) {
    this.module = module;
  }

  @Override
  public Teams get() {
    return teams(module);
  }

  public static BackendRepositoryModule_TeamsFactory create(BackendRepositoryModule module) {
    return new BackendRepositoryModule_TeamsFactory(module);
  }

  public static Teams teams(BackendRepositoryModule instance) {
    Teams teams = instance.teams();
    // The check runs before the return, so it applies on both the provider path and the component
    // path.
    ProvisionChecks.checkNotNull(teams);
    return teams;
  }
}
