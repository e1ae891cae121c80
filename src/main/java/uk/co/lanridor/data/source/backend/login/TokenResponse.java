/*
 * Lombok @Data holder for token fields that its one constructor sets all at once.
 */
package uk.co.lanridor.data.source.backend.login;

import lombok.Data;

@Data
public class TokenResponse {
    String user_creation_token;
    boolean user_exists;
    String access_token;
    /**
     * expires_at is a boxed Long and can be null, unlike user_exists, which is a primitive.
     */
    Long expires_at;
    String refresh_token;

    public TokenResponse(String user_creation_token, boolean user_exists, String access_token, Long expires_at, String refresh_token) {
        this.user_creation_token = user_creation_token;
        this.user_exists = user_exists;
        this.access_token = access_token;
        this.expires_at = expires_at;
        this.refresh_token = refresh_token;
    }
}
