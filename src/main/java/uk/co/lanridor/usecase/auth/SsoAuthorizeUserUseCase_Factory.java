/*
 * Builds SsoAuthorizeUserUseCase objects from five providers. create stores them, and get reads
 * each provider, casts the value and passes all five to newInstance, giving a new use case on each
 * call. The order throughout is auth, Firebase token provider, current-user loader, user
 * preferences, session manager.
 */
package uk.co.lanridor.usecase.auth;

import com.ixtalia.user.domain.usecases.LoadCurrentUserUseCase;

import com.ixtalia.preferences.UserPreferences;

import firebase.FirebaseTokenProvider;

import session.SessionManager2;

import uk.co.lanridor.data.source.backend.auth.Auth;

public final class SsoAuthorizeUserUseCase_Factory implements jp.b_2 {
  private final jp.b_2 authProvider;

  private final jp.b_2 firebaseTokenProvider;

  private final jp.b_2 loadCurrentUserUseCaseProvider;

  private final jp.b_2 preferencesProvider;

  private final jp.b_2 sessionManagerProvider;

  /**
   * Every parameter is a jp.b_2, so a swapped pair compiles and only fails at get with
   * ClassCastException. Keep this order in step with newInstance and the SsoAuthorizeUserUseCase
   * constructor.
   */
  private SsoAuthorizeUserUseCase_Factory(jp.b_2 authProvider,
      jp.b_2 firebaseTokenProvider, jp.b_2 loadCurrentUserUseCaseProvider,
      jp.b_2 preferencesProvider, jp.b_2 sessionManagerProvider) {
    this.authProvider = authProvider;
    this.firebaseTokenProvider = firebaseTokenProvider;
    this.loadCurrentUserUseCaseProvider = loadCurrentUserUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * ValidateUserUseCase_Factory.create takes the current-user loader before the Firebase provider,
   * unlike this method, so the two cannot be wired with the same argument list.
   */
  public static SsoAuthorizeUserUseCase_Factory create(jp.b_2 authProvider,
      jp.b_2 firebaseTokenProvider, jp.b_2 loadCurrentUserUseCaseProvider,
      jp.b_2 preferencesProvider, jp.b_2 sessionManagerProvider) {
    return new SsoAuthorizeUserUseCase_Factory(authProvider, firebaseTokenProvider, loadCurrentUserUseCaseProvider, preferencesProvider, sessionManagerProvider);
  }

  public static SsoAuthorizeUserUseCase newInstance(Auth auth,
      FirebaseTokenProvider firebaseTokenProvider, LoadCurrentUserUseCase loadCurrentUserUseCase,
      UserPreferences preferences, SessionManager2 sessionManager) {
    return new SsoAuthorizeUserUseCase(auth, firebaseTokenProvider, loadCurrentUserUseCase, preferences, sessionManager);
  }

  @Override
  public SsoAuthorizeUserUseCase get() {
    // Each get calls all five providers again, so every returned use case holds whatever the
    // providers supply at that moment.
    return newInstance((Auth) authProvider.get(), (FirebaseTokenProvider) firebaseTokenProvider.get(), (LoadCurrentUserUseCase) loadCurrentUserUseCaseProvider.get(), (UserPreferences) preferencesProvider.get(), (SessionManager2) sessionManagerProvider.get());
  }
}
