/*
 * Builds ValidateUserUseCase objects from five providers. create stores them, and get reads each
 * provider, casts the value and passes all five to newInstance, giving a new use case on each
 * call. The order throughout is auth, current-user loader, Firebase token provider, local
 * preferences, session manager.
 */
package uk.co.lanridor.usecase.auth;

import com.ixtalia.user.domain.usecases.LoadCurrentUserUseCase;

import com.ixtalia.preferences.UserPreferences;

import firebase.FirebaseTokenProvider;

import session.SessionManager2;

import uk.co.lanridor.data.source.backend.auth.Auth;

public final class ValidateUserUseCase_Factory implements jp.b_2 {
  private final jp.b_2 authProvider;

  private final jp.b_2 loadCurrentUserUseCaseProvider;

  private final jp.b_2 firebaseTokenProvider;

  private final jp.b_2 localPreferencesProvider;

  private final jp.b_2 sessionManagerProvider;

  /**
   * Every parameter is a jp.b_2, so a swapped pair compiles and only fails at get with
   * ClassCastException. Keep this order in step with newInstance and the ValidateUserUseCase
   * constructor.
   */
  private ValidateUserUseCase_Factory(jp.b_2 authProvider,
      jp.b_2 loadCurrentUserUseCaseProvider, jp.b_2 firebaseTokenProvider,
      jp.b_2 localPreferencesProvider, jp.b_2 sessionManagerProvider) {
    this.authProvider = authProvider;
    this.loadCurrentUserUseCaseProvider = loadCurrentUserUseCaseProvider;
    this.firebaseTokenProvider = firebaseTokenProvider;
    this.localPreferencesProvider = localPreferencesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * Unlike SsoAuthorizeUserUseCase_Factory.create, the loader comes before the Firebase provider
   * here, so the two factories cannot be wired with the same argument list.
   */
  public static ValidateUserUseCase_Factory create(jp.b_2 authProvider,
      jp.b_2 loadCurrentUserUseCaseProvider, jp.b_2 firebaseTokenProvider,
      jp.b_2 localPreferencesProvider, jp.b_2 sessionManagerProvider) {
    return new ValidateUserUseCase_Factory(authProvider, loadCurrentUserUseCaseProvider, firebaseTokenProvider, localPreferencesProvider, sessionManagerProvider);
  }

  public static ValidateUserUseCase newInstance(Auth auth,
      LoadCurrentUserUseCase loadCurrentUserUseCase, FirebaseTokenProvider firebaseTokenProvider,
      UserPreferences localPreferences, SessionManager2 sessionManager) {
    return new ValidateUserUseCase(auth, loadCurrentUserUseCase, firebaseTokenProvider, localPreferences, sessionManager);
  }

  @Override
  public ValidateUserUseCase get() {
    // Each get calls all five providers again, so every returned use case holds whatever the
    // providers supply at that moment.
    return newInstance((Auth) authProvider.get(), (LoadCurrentUserUseCase) loadCurrentUserUseCaseProvider.get(), (FirebaseTokenProvider) firebaseTokenProvider.get(), (UserPreferences) localPreferencesProvider.get(), (SessionManager2) sessionManagerProvider.get());
  }
}
