/*
 * Provides Users from a BackendRepositoryModule through the static users method, which get calls
 * and the component also calls directly.
 */
package uk.co.lanridor.data.source.backend;

import checks.ProvisionChecks;

import injection.Provider2;

import uk.co.lanridor.data.source.backend.users.Users;

public final class BackendRepositoryModule_UsersFactory implements Provider2 {
  private final BackendRepositoryModule module;

  private BackendRepositoryModule_UsersFactory(BackendRepositoryModule module) {
    this.module = module;
  }

  @Override
  public Users get() {
    return users(module);
  }

  public static BackendRepositoryModule_UsersFactory create(BackendRepositoryModule module) {
    return new BackendRepositoryModule_UsersFactory(module);
  }

  public static Users users(BackendRepositoryModule instance) {
    Users users = instance.users();
    // The result passes this check and returns unchanged; a later call repeats both the module
    // call and the check.
    ProvisionChecks.checkNotNull(users);
    return users;
  }
}
