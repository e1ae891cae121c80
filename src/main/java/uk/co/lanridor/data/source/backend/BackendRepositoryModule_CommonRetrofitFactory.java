/*
 * Provides the common Retrofit from a BackendRepositoryModule and is one of two Retrofit factories
 * in this package. The type alone cannot separate it from the whereby one, so callers choose by
 * factory.
 */
package uk.co.lanridor.data.source.backend;

import checks.ProvisionChecks;

import injection.Provider2;

import retrofit2.Retrofit;

/**
 * Each get asks the module again for the common Retrofit and caches nothing.
 */
public final class BackendRepositoryModule_CommonRetrofitFactory implements Provider2 {
  private final BackendRepositoryModule module;

  private BackendRepositoryModule_CommonRetrofitFactory(BackendRepositoryModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return commonRetrofit(module);
  }

  public static BackendRepositoryModule_CommonRetrofitFactory create(
      BackendRepositoryModule module) {
    return new BackendRepositoryModule_CommonRetrofitFactory(module);
  }

  public static Retrofit commonRetrofit(BackendRepositoryModule instance) {
    Retrofit retrofit = instance.commonRetrofit();
    // The module's own Retrofit reference is checked and returned; no new instance is built here.
    ProvisionChecks.checkNotNull(retrofit);
    return retrofit;
  }
}
