/*
 * Builds a new RefreshFCMToken around a RefreshFirebaseFCMTokenUseCase taken from an injected
 * provider; get() fetches that dependency and delegates to newInstance, which callers may also use
 * directly.
 */
package uk.co.lanridor.usecase.fcm;

import inject.Provider2;

public final class RefreshFCMToken_Factory implements Provider2 {
  private final Provider2 refreshFirebaseFCMTokenUseCaseProvider;

  private RefreshFCMToken_Factory(Provider2 provider) {
    this.refreshFirebaseFCMTokenUseCaseProvider = provider;
  }

  public static RefreshFCMToken_Factory create(Provider2 provider) {
    return new RefreshFCMToken_Factory(provider);
  }

  public static RefreshFCMToken newInstance(RefreshFirebaseFCMTokenUseCase refreshFirebaseFCMTokenUseCase) {
    return new RefreshFCMToken(refreshFirebaseFCMTokenUseCase);
  }

  @Override // inject.Provider2
  public RefreshFCMToken get() {
    // The cast assumes the provider yields a RefreshFirebaseFCMTokenUseCase; any other object
    // throws ClassCastException here.
    return newInstance((RefreshFirebaseFCMTokenUseCase) this.refreshFirebaseFCMTokenUseCaseProvider.get());
  }
}
