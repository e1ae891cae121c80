package uk.co.lanridor.data.source.backend.auth;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * The generated constructor takes authorization_code, then fcm_token, in field order.
 */
@Data
@AllArgsConstructor
public class ValidateRequest {
	String authorization_code;
	String fcm_token;

	// Declared explicitly so it is public; Lombok then skips generating its own.
	public boolean canEqual(Object o) {
		return o instanceof ValidateRequest;
	}
}
