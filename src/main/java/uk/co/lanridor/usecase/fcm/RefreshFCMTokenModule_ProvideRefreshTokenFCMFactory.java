/*
 * Supplies a RefreshFCMToken through an injection provider. On each get(), a
 * RefreshFirebaseFCMTokenUseCase is pulled from the wrapped provider and handed to the module's
 * provideRefreshTokenFCM method. The module's result passes through NullChecks.checkNotNull before
 * it is returned.
 */
package uk.co.lanridor.usecase.fcm;

import inject.Provider2;

import checks.NullChecks;

public final class RefreshFCMTokenModule_ProvideRefreshTokenFCMFactory implements Provider2 {
  private final RefreshFCMTokenModule module;
  private final Provider2 refreshFirebaseFCMTokenUseCaseProvider;

  private RefreshFCMTokenModule_ProvideRefreshTokenFCMFactory(RefreshFCMTokenModule refreshFCMTokenModule, Provider2 provider) {
    this.module = refreshFCMTokenModule;
    this.refreshFirebaseFCMTokenUseCaseProvider = provider;
  }

  public static RefreshFCMTokenModule_ProvideRefreshTokenFCMFactory create(RefreshFCMTokenModule refreshFCMTokenModule, Provider2 provider) {
    return new RefreshFCMTokenModule_ProvideRefreshTokenFCMFactory(refreshFCMTokenModule, provider);
  }

  /**
   * Usable without a factory instance when the module and use case are already at hand; it runs
   * the same module call and null check that get() relies on.
   */
  public static RefreshFCMToken provideRefreshTokenFCM(RefreshFCMTokenModule refreshFCMTokenModule, RefreshFirebaseFCMTokenUseCase refreshFirebaseFCMTokenUseCase) {
    RefreshFCMToken provideRefreshTokenFCM = refreshFCMTokenModule.provideRefreshTokenFCM(refreshFirebaseFCMTokenUseCase);
    NullChecks.checkNotNull(provideRefreshTokenFCM);
    return provideRefreshTokenFCM;
  }

  @Override // inject.Provider2
  public RefreshFCMToken get() {
    // The use case is requested from the provider anew on every call, so whether instances are
    // shared depends on that provider.
    return provideRefreshTokenFCM(this.module, (RefreshFirebaseFCMTokenUseCase) this.refreshFirebaseFCMTokenUseCaseProvider.get());
  }
}
