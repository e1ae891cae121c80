/*
 * Builds AuthorizeUserUseCase objects from two providers. create stores the providers, and get
 * reads a value from each and passes both to newInstance, making a new use case on every call.
 */
package uk.co.lanridor.usecase.auth;

import firebase.FirebaseTokenProvider;

import uk.co.lanridor.data.source.backend.auth.Auth;

public final class AuthorizeUserUseCase_Factory implements jp.b_2 {
  private final jp.b_2 authProvider;

  private final jp.b_2 firebaseTokenProvider;

  /**
   * Private, so create is the only way to get this factory, and each create call makes a new one.
   */
  private AuthorizeUserUseCase_Factory(jp.b_2 authProvider,
      jp.b_2 firebaseTokenProvider) {
    this.authProvider = authProvider;
    this.firebaseTokenProvider = firebaseTokenProvider;
  }

  public static AuthorizeUserUseCase_Factory create(
      jp.b_2 authProvider, jp.b_2 firebaseTokenProvider) {
    return new AuthorizeUserUseCase_Factory(authProvider, firebaseTokenProvider);
  }

  public static AuthorizeUserUseCase newInstance(Auth auth,
      FirebaseTokenProvider firebaseTokenProvider) {
    return new AuthorizeUserUseCase(auth, firebaseTokenProvider);
  }

  @Override
  public AuthorizeUserUseCase get() {
    // Provider results are cast, so a provider bound to the wrong type fails here with
    // ClassCastException, not when the factory is created.
    return newInstance((Auth) authProvider.get(), (FirebaseTokenProvider) firebaseTokenProvider.get());
  }
}
