/*
 * Holds an access token, a refresh token and a long expiry as one mutable value. equals compares
 * the three fields in order and stops at the first difference, and hashCode mixes the same three
 * fields, so equal instances hash alike.
 */
package uk.co.lanridor.data.model.backend.auth;

import java.util.Objects;

public class RefreshAccessTokenResponse {

    private String access_token;
    private String refresh_token;
    private long expires_at;

    /**
     * Stores the arguments as given; nothing checks for null or for the expiry's range.
     */
    public RefreshAccessTokenResponse(String access_token, String refresh_token, long expires_at) {
        this.access_token = access_token;
        this.refresh_token = refresh_token;
        this.expires_at = expires_at;
    }

    public boolean canEqual(Object other) {
        return other instanceof RefreshAccessTokenResponse;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RefreshAccessTokenResponse)) {
            return false;
        }
        final RefreshAccessTokenResponse other = (RefreshAccessTokenResponse) o;
        // Asks the other side's canEqual, which lets a subclass overriding it refuse equality with
        // this class.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!Objects.equals(this.getAccess_token(), other.getAccess_token())) {
            return false;
        }
        if (!Objects.equals(this.getRefresh_token(), other.getRefresh_token())) {
            return false;
        }
        // The expiry is a primitive compared with !=, while both tokens go through the
        // null-tolerant Objects.equals.
        if (this.getExpires_at() != other.getExpires_at()) {
            return false;
        }
        return true;
    }

    public String getAccess_token() {
        return this.access_token;
    }

    public long getExpires_at() {
        return this.expires_at;
    }

    public String getRefresh_token() {
        return this.refresh_token;
    }

    @Override
    public int hashCode() {
        // Int arithmetic wraps silently on overflow; with both tokens null and expiry 0 the result
        // is ((1*59+43)*59+43)*59+0 = 357599.
        final int PRIME = 59;
        int result = 1;
        final Object $access_token = this.getAccess_token();
        result = result * PRIME + ($access_token == null ? 43 : $access_token.hashCode());
        final Object $refresh_token = this.getRefresh_token();
        result = result * PRIME + ($refresh_token == null ? 43 : $refresh_token.hashCode());
        final long $expires_at = this.getExpires_at();
        // XORs the high and low 32-bit halves of the expiry, so 0x100000001 becomes 1^0x100000001,
        // whose low 32 bits are 0.
        result = result * PRIME + (int) ($expires_at >>> 32 ^ $expires_at);
        return result;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setExpires_at(long expires_at) {
        this.expires_at = expires_at;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    @Override
    public String toString() {
        return "RefreshAccessTokenResponse(access_token=" + this.getAccess_token() + ", refresh_token=" + this.getRefresh_token() + ", expires_at=" + this.getExpires_at() + ")";
    }
}
