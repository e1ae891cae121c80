/*
 * Lombok @Data holder of one identity_token string, filled by its one-argument constructor.
 */
package uk.co.lanridor.data.source.backend.login;

import lombok.Data;

@Data
public class GetLayerResponse {
    String identity_token;

    public GetLayerResponse(String identity_token) {
        this.identity_token = identity_token;
    }
}
