package session;

import android.content.SharedPreferences;

/**
 * The signed-in session: the backend access token, the refresh token and the access token's expiry
 * (milliseconds since the epoch, -1 when none), kept in the given preferences so a restart stays
 * signed in. The chat signs in with the access token.
 */
public class SessionManager2 {
    private static final String KEY_ACCESS_TOKEN = "session_access_token";
    private static final String KEY_REFRESH_TOKEN = "session_refresh_token";
    private static final String KEY_EXPIRES_AT = "session_expires_at";
    private static final String KEY_USER_ID = "session_user_id";

    private final SharedPreferences preferences;

    public String accessToken;
    public String refreshToken;
    public long expiresAt;

    /** The preferences cleared (Preferences.clear(), as a forced logout does): the session goes with them. */
    private final SharedPreferences.OnSharedPreferenceChangeListener onCleared = (cleared, key) -> {
        if (key == null) {
            accessToken = null;
            refreshToken = null;
            expiresAt = -1L;
        }
    };

    public SessionManager2(SharedPreferences preferences) {
        this.preferences = preferences;
        preferences.registerOnSharedPreferenceChangeListener(onCleared);
        this.accessToken = preferences.getString(KEY_ACCESS_TOKEN, null);
        this.refreshToken = preferences.getString(KEY_REFRESH_TOKEN, null);
        this.expiresAt = preferences.getLong(KEY_EXPIRES_AT, -1L);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        preferences.edit().putString(KEY_ACCESS_TOKEN, accessToken).apply();
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        preferences.edit().putString(KEY_REFRESH_TOKEN, refreshToken).apply();
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
        preferences.edit().putLong(KEY_EXPIRES_AT, expiresAt).apply();
    }

    /** When the access token expires. */
    public long getAccessTokenExpiry() {
        return expiresAt;
    }

    /** The chat password: the access token. */
    public String getMimToken() {
        return accessToken;
    }

    /** Non-null while a user is signed in. */
    public String getUser() {
        return accessToken;
    }

    /** The signed-in user's id (-1 once signed out). */
    public void setUserId(long userId) {
        preferences.edit().putLong(KEY_USER_ID, userId).apply();
    }
}
