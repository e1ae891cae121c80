/*
 * Builds RefreshAccessTokenUseCase objects from three providers, for auth, the session manager and
 * the Firebase token. create keeps the providers, and get reads all three and calls newInstance,
 * producing a new use case each time.
 */
package uk.co.lanridor.usecase.auth;

import firebase.FirebaseTokenProvider;

import session.SessionManager2;

import uk.co.lanridor.data.source.backend.auth.Auth;

public final class RefreshAccessTokenUseCase_Factory implements jp.b_2 {
  private final jp.b_2 authProvider;

  private final jp.b_2 sessionManagerProvider;

  private final jp.b_2 firebaseTokenProvider;

  /**
   * Every parameter is a jp.b_2, so swapped arguments still compile. The order must stay auth,
   * session manager, Firebase token, matching the casts in get.
   */
  private RefreshAccessTokenUseCase_Factory(jp.b_2 authProvider,
      jp.b_2 sessionManagerProvider, jp.b_2 firebaseTokenProvider) {
    this.authProvider = authProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.firebaseTokenProvider = firebaseTokenProvider;
  }

  public static RefreshAccessTokenUseCase_Factory create(jp.b_2 authProvider,
      jp.b_2 sessionManagerProvider, jp.b_2 firebaseTokenProvider) {
    return new RefreshAccessTokenUseCase_Factory(authProvider, sessionManagerProvider, firebaseTokenProvider);
  }

  public static RefreshAccessTokenUseCase newInstance(Auth auth, SessionManager2 sessionManager,
      FirebaseTokenProvider firebaseTokenProvider) {
    return new RefreshAccessTokenUseCase(auth, sessionManager, firebaseTokenProvider);
  }

  @Override
  public RefreshAccessTokenUseCase get() {
    // A provider returning the wrong type causes ClassCastException here, at the first get, not at
    // create.
    return newInstance((Auth) authProvider.get(), (SessionManager2) sessionManagerProvider.get(), (FirebaseTokenProvider) firebaseTokenProvider.get());
  }
}
