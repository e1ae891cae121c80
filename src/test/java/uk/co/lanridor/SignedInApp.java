package uk.co.lanridor;

import com.ixtalia.StubBackendSession;
import com.ixtalia.preferences.Preferences;
import com.ixtalia.utils.common.Formatter;
import app.settings.ScopeProvider;
import kotlin.Pair;
import nl.StringProvider;
import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;
import session.SessionManager2;
import stubs.backend.StubBackend;

/**
 * Test helper: puts the running app (TestLanriDor) in the signed-in state its own sign-up leaves,
 * for a new user signed up on the stub backend: e-mail, code, validate, create (api/v5/users); the
 * tokens and expiry in the app's SessionManager2 (Koin) and the creation token cleared, as the
 * onboarding's create-user step does; the current user's ids and e-mail in Preferences, as its
 * current-user load does; the display name as the home screen's current-user load stores it
 * (the splash's chat sign-in reads it). Call it in a test, after the app is created and before the
 * splash starts.
 *
 * <pre>SignedInApp user = SignedInApp.signUp(backend, "ann@example.com", "Ann").withPin("1234");</pre>
 */
public final class SignedInApp {

    public final StubBackendSession backend;
    public final String email;
    public final long userId;
    public final String accessToken;
    public final String refreshToken;
    public final String displayName;
    /** The current user as the backend gives it (api/v5/users/current). */
    public final JSONObject user;

    private SignedInApp(StubBackendSession backend, String email, JSONObject tokens, JSONObject user, String displayName)
            throws Exception {
        this.backend = backend;
        this.email = email;
        this.userId = user.getLong("id");
        this.accessToken = tokens.getString("access_token");
        this.refreshToken = tokens.getString("refresh_token");
        this.displayName = displayName;
        this.user = user;
    }

    /** Signs a new user up (last name "Tester", hospital 1) and leaves the app signed in as them. */
    public static SignedInApp signUp(StubBackend stub, String email, String firstName) throws Exception {
        StubBackendSession backend = new StubBackendSession(stub);
        backend.post(null, "api/v4/auth", new JSONObject().put("email", email).toString(), null);
        JSONObject creation = backend.post(null, "api/v4/auth/validate",
                new JSONObject().put("authorization_code", stub.authorizationCode(email)).toString(), null);
        JSONObject tokens = backend.post(null, "api/v5/users",
                new JSONObject().put("first_name", firstName).put("last_name", "Tester").put("hospital_id", 1).toString(),
                new Pair<>("x-user-creation-token", creation.getString("user_creation_token")));

        SessionManager2 session = KoinJavaComponent.get(SessionManager2.class);
        session.setAccessToken(tokens.getString("access_token"));
        session.setExpiresAt(tokens.getLong("expires_at"));
        session.setRefreshToken(tokens.getString("refresh_token"));
        Preferences preferences = Preferences.INSTANCE;
        preferences.setUserCreationToken(null);
        preferences.setAskedToUpdateProfile();

        JSONObject user = backend.get(tokens.getString("access_token"), "api/v5/users/current");
        preferences.setUserBackendId(user.getLong("id"));
        preferences.setHospitalId(user.getLong("hospital_id"));
        preferences.setUserEmail(user.getString("email"));
        preferences.setNetworkId(user.optLong("network_id", -1L));
        JSONObject speciality = user.optJSONObject("speciality");
        String displayName = Formatter.formatName(user.getString("first_name"), user.getString("last_name"),
                speciality == null ? null : speciality.optString("name", null),
                KoinJavaComponent.<ScopeProvider>get(ScopeProvider.class).getUserPrefix(),
                KoinJavaComponent.<StringProvider>get(StringProvider.class));
        preferences.setUserDisplayName(displayName);
        return new SignedInApp(backend, email, tokens, user, displayName);
    }

    /** Sets the PIN as the PIN set-up screen stores it (hashed), so the app asks for it. */
    public SignedInApp withPin(String pin) {
        Preferences.INSTANCE.setPin(pin);
        return this;
    }
}
