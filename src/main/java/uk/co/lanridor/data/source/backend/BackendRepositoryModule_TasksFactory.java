/*
 * Wraps a BackendRepositoryModule as a Tasks provider. Each get delegates to the static tasks
 * method, which the component also calls directly.
 */
package uk.co.lanridor.data.source.backend;

import checks.ProvisionChecks;

import injection.Provider2;

import uk.co.lanridor.data.source.backend.tasks.Tasks;

public final class BackendRepositoryModule_TasksFactory implements Provider2 {
  private final BackendRepositoryModule module;

  private BackendRepositoryModule_TasksFactory(BackendRepositoryModule module) {
    this.module = module;
  }

  @Override
  public Tasks get() {
    return tasks(module);
  }

  public static BackendRepositoryModule_TasksFactory create(BackendRepositoryModule module) {
    return new BackendRepositoryModule_TasksFactory(module);
  }

  public static Tasks tasks(BackendRepositoryModule instance) {
    Tasks tasks = instance.tasks();
    // Checks the module's result; tasks itself is returned, so this factory does no wrapping.
    ProvisionChecks.checkNotNull(tasks);
    return tasks;
  }
}
