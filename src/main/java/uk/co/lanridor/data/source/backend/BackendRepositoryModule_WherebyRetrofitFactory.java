/*
 * Supplies the whereby Retrofit from a BackendRepositoryModule. It shares its type with the common
 * Retrofit, so the factory and method names are what keep the two apart when wiring.
 */
package uk.co.lanridor.data.source.backend;

import checks.ProvisionChecks;

import injection.Provider2;

import retrofit2.Retrofit;

/**
 * Each get asks the module again for the whereby Retrofit and caches nothing.
 */
public final class BackendRepositoryModule_WherebyRetrofitFactory implements Provider2 {
  private final BackendRepositoryModule module;

  private BackendRepositoryModule_WherebyRetrofitFactory(BackendRepositoryModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return wherebyRetrofit(module);
  }

  public static BackendRepositoryModule_WherebyRetrofitFactory create(
      BackendRepositoryModule module) {
    return new BackendRepositoryModule_WherebyRetrofitFactory(module);
  }

  public static Retrofit wherebyRetrofit(BackendRepositoryModule instance) {
    Retrofit retrofit = instance.wherebyRetrofit();
    // The same Retrofit reference the module produced is checked and handed back.
    ProvisionChecks.checkNotNull(retrofit);
    return retrofit;
  }
}
