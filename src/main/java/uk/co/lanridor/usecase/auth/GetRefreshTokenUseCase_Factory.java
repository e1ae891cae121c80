/*
 * Builds GetRefreshTokenUseCase objects from an auth provider and a session-manager provider.
 * create stores them, and get reads both and calls newInstance, giving a new use case each time.
 */
package uk.co.lanridor.usecase.auth;

import session.SessionManager2;

import uk.co.lanridor.data.source.backend.auth.Auth;

public final class GetRefreshTokenUseCase_Factory implements jp.b_2 {
  private final jp.b_2 authProvider;

  private final jp.b_2 sessionManagerProvider;

  /**
   * Private, so create is the only entry point; both parameters share the type jp.b_2, so their
   * order must match the casts in get.
   */
  private GetRefreshTokenUseCase_Factory(jp.b_2 authProvider,
      jp.b_2 sessionManagerProvider) {
    this.authProvider = authProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static GetRefreshTokenUseCase_Factory create(jp.b_2 authProvider,
      jp.b_2 sessionManagerProvider) {
    return new GetRefreshTokenUseCase_Factory(authProvider, sessionManagerProvider);
  }

  public static GetRefreshTokenUseCase newInstance(Auth auth, SessionManager2 sessionManager) {
    return new GetRefreshTokenUseCase(auth, sessionManager);
  }

  @Override
  public GetRefreshTokenUseCase get() {
    // A provider returning the wrong type fails here with ClassCastException on the first get, not
    // at create.
    return newInstance((Auth) authProvider.get(), (SessionManager2) sessionManagerProvider.get());
  }
}
