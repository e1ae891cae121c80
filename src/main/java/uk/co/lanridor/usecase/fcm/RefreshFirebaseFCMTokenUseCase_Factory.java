/*
 * Constructs RefreshFirebaseFCMTokenUseCase instances from two injected providers, one for the
 * KeepSessionUseCase and one for the Login backend source. Each get() asks both providers anew and
 * passes their results, in that order, to newInstance, which calls the constructor.
 */
package uk.co.lanridor.usecase.fcm;

import inject.Provider2;

import uk.co.lanridor.data.source.backend.login.Login;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

public final class RefreshFirebaseFCMTokenUseCase_Factory implements Provider2 {
  private final Provider2 keepSessionUseCaseProvider;
  private final Provider2 loginProvider;

  /**
   * The first argument must be the session provider and the second the login provider; create()
   * keeps this order, and swapping them makes the casts in get() fail.
   */
  private RefreshFirebaseFCMTokenUseCase_Factory(Provider2 provider, Provider2 provider2) {
    this.keepSessionUseCaseProvider = provider;
    this.loginProvider = provider2;
  }

  public static RefreshFirebaseFCMTokenUseCase_Factory create(Provider2 provider, Provider2 provider2) {
    return new RefreshFirebaseFCMTokenUseCase_Factory(provider, provider2);
  }

  public static RefreshFirebaseFCMTokenUseCase newInstance(KeepSessionUseCase keepSessionUseCase, Login login) {
    return new RefreshFirebaseFCMTokenUseCase(keepSessionUseCase, login);
  }

  @Override // inject.Provider2
  public RefreshFirebaseFCMTokenUseCase get() {
    return newInstance((KeepSessionUseCase) this.keepSessionUseCaseProvider.get(), (Login) this.loginProvider.get());
  }
}
