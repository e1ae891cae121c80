/*
 * Binds a BackendRepositoryModule at create and serves Login from it on each get, through the
 * static login method that the component also uses.
 */
package uk.co.lanridor.data.source.backend;

import checks.ProvisionChecks;

import injection.Provider2;

import uk.co.lanridor.data.source.backend.login.Login;

public final class BackendRepositoryModule_LoginFactory implements Provider2 {
  private final BackendRepositoryModule module;

  private BackendRepositoryModule_LoginFactory(BackendRepositoryModule module) {
    this.module = module;
  }

  @Override
  public Login get() {
    return login(module);
  }

  public static BackendRepositoryModule_LoginFactory create(BackendRepositoryModule module) {
    return new BackendRepositoryModule_LoginFactory(module);
  }

  public static Login login(BackendRepositoryModule instance) {
    Login login = instance.login();
    // The check leaves login as is, and the same reference is returned.
    ProvisionChecks.checkNotNull(login);
    return login;
  }
}
