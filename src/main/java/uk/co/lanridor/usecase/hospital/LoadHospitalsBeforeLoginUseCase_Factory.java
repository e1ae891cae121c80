/*
 * Supplies LoadHospitalsBeforeLoginUseCase instances built from the Hospitals backend source and
 * UserPreferences, each fetched from its own injected provider whenever get() is called.
 */
package uk.co.lanridor.usecase.hospital;

import com.ixtalia.preferences.UserPreferences;

import inject.Provider2;

import uk.co.lanridor.data.source.backend.hospitals.Hospitals;

public final class LoadHospitalsBeforeLoginUseCase_Factory implements Provider2 {
  private final Provider2 hospitalsProvider;
  private final Provider2 localPreferencesProvider;

  /**
   * The first provider must yield Hospitals and the second UserPreferences; get() casts them in
   * exactly that order.
   */
  private LoadHospitalsBeforeLoginUseCase_Factory(Provider2 provider, Provider2 provider2) {
    this.hospitalsProvider = provider;
    this.localPreferencesProvider = provider2;
  }

  public static LoadHospitalsBeforeLoginUseCase_Factory create(Provider2 provider, Provider2 provider2) {
    return new LoadHospitalsBeforeLoginUseCase_Factory(provider, provider2);
  }

  public static LoadHospitalsBeforeLoginUseCase newInstance(Hospitals hospitals, UserPreferences userPreferences) {
    return new LoadHospitalsBeforeLoginUseCase(hospitals, userPreferences);
  }

  @Override // inject.Provider2
  public LoadHospitalsBeforeLoginUseCase get() {
    // A new use case per call, so no token or preference state is shared between instances by this
    // factory.
    return newInstance((Hospitals) this.hospitalsProvider.get(), (UserPreferences) this.localPreferencesProvider.get());
  }
}
