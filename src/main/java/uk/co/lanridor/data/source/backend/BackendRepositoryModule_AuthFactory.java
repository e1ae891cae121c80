/*
 * Supplies Auth to the dependency graph by asking the held BackendRepositoryModule. get and the
 * static auth method take the same path, and the component calls the static one directly.
 */
package uk.co.lanridor.data.source.backend;

import checks.ProvisionChecks;

import injection.Provider2;

import uk.co.lanridor.data.source.backend.auth.Auth;

public final class BackendRepositoryModule_AuthFactory implements Provider2 {
  private final BackendRepositoryModule module;

  private BackendRepositoryModule_AuthFactory(BackendRepositoryModule module) {
    this.module = module;
  }

  @Override
  public Auth get() {
    return auth(module);
  }

  public static BackendRepositoryModule_AuthFactory create(BackendRepositoryModule module) {
    return new BackendRepositoryModule_AuthFactory(module);
  }

  public static Auth auth(BackendRepositoryModule instance) {
    Auth auth = instance.auth();
    // The check's return value is ignored, so auth comes back unchanged unless this call throws.
    ProvisionChecks.checkNotNull(auth);
    return auth;
  }
}
