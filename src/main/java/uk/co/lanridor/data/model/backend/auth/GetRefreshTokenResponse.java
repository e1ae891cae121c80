/*
 * Holds a refresh token and a long expiry value with setters, field-based equality, hashing and a
 * text form, each reading the fields through the getters.
 */
package uk.co.lanridor.data.model.backend.auth;

import java.util.Objects;

public class GetRefreshTokenResponse {

    private String refresh_token;
    private long expires_at;

    public GetRefreshTokenResponse(String refresh_token, long expires_at) {
        this.refresh_token = refresh_token;
        this.expires_at = expires_at;
    }

    /**
     * equals calls the other object's canEqual, so a subclass that overrides this can refuse to
     * equal plain instances and keep equals symmetric.
     */
    public boolean canEqual(Object other) {
        return other instanceof GetRefreshTokenResponse;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GetRefreshTokenResponse)) {
            return false;
        }
        final GetRefreshTokenResponse other = (GetRefreshTokenResponse) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // Objects.equals counts two null tokens as equal and never calls equals on null.
        if (!Objects.equals(this.getRefresh_token(), other.getRefresh_token())) {
            return false;
        }
        if (this.getExpires_at() != other.getExpires_at()) {
            return false;
        }
        return true;
    }

    public long getExpires_at() {
        return this.expires_at;
    }

    public String getRefresh_token() {
        return this.refresh_token;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and multiplies by 59 before each field, with a null token adding 43; a null
        // token with expiry 0 gives (1*59+43)*59+0 = 6018.
        final int PRIME = 59;
        int result = 1;
        final Object $refresh_token = this.getRefresh_token();
        result = result * PRIME + ($refresh_token == null ? 43 : $refresh_token.hashCode());
        final long $expires_at = this.getExpires_at();
        // Folds the long by XOR of its high and low 32 bits, so 5 gives 0^5 = 5.
        result = result * PRIME + (int) ($expires_at >>> 32 ^ $expires_at);
        return result;
    }

    public void setExpires_at(long expires_at) {
        this.expires_at = expires_at;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    @Override
    public String toString() {
        return "GetRefreshTokenResponse(refresh_token=" + this.getRefresh_token() + ", expires_at=" + this.getExpires_at() + ")";
    }
}
