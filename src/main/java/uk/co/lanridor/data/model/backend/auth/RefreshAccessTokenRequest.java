/*
 * Carries a refresh token and a second token string as a mutable pair, with equality, hashing and
 * a text form that cover both strings.
 */
package uk.co.lanridor.data.model.backend.auth;

import java.util.Objects;

public class RefreshAccessTokenRequest {

    private String refresh_token;
    private String fcm_token;

    /**
     * Either argument may be null; equals, hashCode and toString all tolerate null fields.
     */
    public RefreshAccessTokenRequest(String refresh_token, String fcm_token) {
        this.refresh_token = refresh_token;
        this.fcm_token = fcm_token;
    }

    public boolean canEqual(Object other) {
        return other instanceof RefreshAccessTokenRequest;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RefreshAccessTokenRequest)) {
            return false;
        }
        final RefreshAccessTokenRequest other = (RefreshAccessTokenRequest) o;
        // The check runs in the other object's canEqual, so a subclass overriding it can decline
        // equality with this class.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!Objects.equals(this.getRefresh_token(), other.getRefresh_token())) {
            return false;
        }
        if (!Objects.equals(this.getFcm_token(), other.getFcm_token())) {
            return false;
        }
        return true;
    }

    public String getFcm_token() {
        return this.fcm_token;
    }

    public String getRefresh_token() {
        return this.refresh_token;
    }

    @Override
    public int hashCode() {
        // Hashes both strings in declaration order with multiplier 59 and 43 for null; with both
        // null the result is (1*59+43)*59+43 = 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $refresh_token = this.getRefresh_token();
        result = result * PRIME + ($refresh_token == null ? 43 : $refresh_token.hashCode());
        final Object $fcm_token = this.getFcm_token();
        result = result * PRIME + ($fcm_token == null ? 43 : $fcm_token.hashCode());
        return result;
    }

    public void setFcm_token(String fcm_token) {
        this.fcm_token = fcm_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    @Override
    public String toString() {
        // Prints both token values as they are, or "null" where a field is null.
        return "RefreshAccessTokenRequest(refresh_token=" + this.getRefresh_token() + ", fcm_token=" + this.getFcm_token() + ")";
    }
}
