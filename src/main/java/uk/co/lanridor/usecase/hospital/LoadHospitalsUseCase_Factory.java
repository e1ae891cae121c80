/*
 * Provides LoadHospitalsUseCase instances built from a KeepSessionUseCase and the Hospitals
 * backend source, each drawn from its own injected provider on every get().
 */
package uk.co.lanridor.usecase.hospital;

import inject.Provider2;

import uk.co.lanridor.data.source.backend.hospitals.Hospitals;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class LoadHospitalsUseCase_Factory implements Provider2 {
  private final Provider2 hospitalsProvider;
  private final Provider2 keepSessionUseCaseProvider;

  /**
   * The session provider comes first and Hospitals second, opposite to the field declaration
   * order; create() must receive them in this order or the casts in get() fail.
   */
  private LoadHospitalsUseCase_Factory(Provider2 provider, Provider2 provider2) {
    this.keepSessionUseCaseProvider = provider;
    this.hospitalsProvider = provider2;
  }

  public static LoadHospitalsUseCase_Factory create(Provider2 provider, Provider2 provider2) {
    return new LoadHospitalsUseCase_Factory(provider, provider2);
  }

  public static LoadHospitalsUseCase newInstance(KeepSessionUseCase keepSessionUseCase, Hospitals hospitals) {
    return new LoadHospitalsUseCase(keepSessionUseCase, hospitals);
  }

  @Override // inject.Provider2
  public LoadHospitalsUseCase get() {
    // Nothing is cached, so each call builds a separate use case from fresh provider results.
    return newInstance((KeepSessionUseCase) this.keepSessionUseCaseProvider.get(), (Hospitals) this.hospitalsProvider.get());
  }
}
